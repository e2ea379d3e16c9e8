/*
 * Drives the wallet screens under Robolectric to check their refusals and side branches: empty,
 * zero or too-large amounts, unpaid and paid recharges, bill paging, the order of form checks in
 * the bind screens, a cancelled card delete, and which card a withdrawal uses after another card
 * is deleted. Each test opens a screen with open() and acts by clicking its views. It waits with
 * await() or settle() for asynchronous answers, then asserts on toasts, screen text and the
 * backing rows read through rows(), user() and banks().
 */
package com.tordarel.haifruit.wallet;

import static com.tordarel.haifruit.wallet.WalletJobsTest.banks;
import static com.tordarel.haifruit.wallet.WalletJobsTest.forResult;
import static com.tordarel.haifruit.wallet.WalletJobsTest.returnResult;
import static com.tordarel.haifruit.wallet.WalletJobsTest.rowWith;
import static com.tordarel.haifruit.wallet.WalletJobsTest.sheet;
import static com.tordarel.haifruit.wallet.WalletJobsTest.text;
import static com.tordarel.haifruit.wallet.WalletJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tordarel.haifruit.PaidAlipay;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.ServerTestBase;
import com.tordarel.haifruit.manage.AuthManager;
import com.tordarel.haifruit.ui.activity.wallet.BankListActivity;
import com.tordarel.haifruit.ui.activity.wallet.BillActivity;
import com.tordarel.haifruit.ui.activity.wallet.BindBankActivity;
import com.tordarel.haifruit.ui.activity.wallet.BindWxActivity;
import com.tordarel.haifruit.ui.activity.wallet.ExchargeActivity;
import com.tordarel.haifruit.ui.activity.wallet.WithdrawActivity;
import com.tordarel.haifruit.wxapi.WXPayEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules, branches and error paths that the wallet jobs rest on. */
public class WalletRulesTest extends ServerTestBase {

    /**
     * Signs in before every test, then drains each activity the application started during
     * sign-in, so later getNextStartedActivity and peekNextStartedActivity calls only see
     * activities the test itself starts.
     */
    @Before
    public void signIn() {
        login("13800000001", "123456");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /**
     * Empty and zero amounts are refused by toast and no recharge row is written. A WeChat order
     * is recorded, but when the payment entry screen reports failure the balance stays at 500.
     */
    @Test
    public void rechargeRefusesAnEmptyOrZeroAmountAndAnUnpaidWechatPaymentToasts() {
        ExchargeActivity excharge = open(ExchargeActivity.class, withUser(new Intent()));
        assertEquals("我的余额 500.00", text(excharge, R.id.tv_my_balance));
        click(excharge, R.id.btn_excharge);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        TextView money = excharge.findViewById(R.id.et_excharge_money);
        // The field rewrites a lone "." as "0.", so this checks that a zero amount is refused just
        // like an empty one.
        money.setText(".");
        assertEquals("0.", money.getText().toString());
        // Clears the earlier toast, so the next assertion passes only if the second click shows
        // the message again.
        ShadowToast.reset();
        click(excharge, R.id.btn_excharge);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        assertTrue(rows("recharges").isEmpty());

        money.setText("88.8");
        click(excharge, R.id.btn_excharge);
        // sheet() gives the payment chooser. The WeChat choice starts an activity, and await()
        // waits for it before WXPayEntryActivity is opened with that same intent.
        sheet(excharge, "excharge").getDialog().findViewById(R.id.tv_withdraw_wechat).performClick();
        await(() -> shadowOf(excharge).peekNextStartedActivity() != null);
        open(WXPayEntryActivity.class, shadowOf(excharge).getNextStartedActivity());
        assertEquals("充值失败", ShadowToast.getTextOfLatestToast());
        // The order row holds 88.8 while the user's account stays 500, so a failed payment records
        // the recharge without crediting it.
        assertEquals(88.8, rows("recharges").get(0).getDoubleValue("money"), 0.001);
        assertEquals(500.0, user(1).getDoubleValue("account"), 0.001);
    }

    /**
     * With PaidAlipay installed as a shadow, the Alipay choice must finish the screen without
     * showing the failure toast.
     */
    @Test
    @Config(shadows = PaidAlipay.class)
    public void aPaidRechargeClosesTheScreen() {
        ExchargeActivity excharge = open(ExchargeActivity.class, withUser(new Intent()));
        ((TextView) excharge.findViewById(R.id.et_excharge_money)).setText("20");
        click(excharge, R.id.btn_excharge);
        sheet(excharge, "excharge").getDialog().findViewById(R.id.tv_withdraw_alipay).performClick();
        await(excharge::isFinishing);
        assertFalse("充值失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Checks three refusals: no amount, 500.01 against a balance of 500, and a WeChat withdrawal
     * with no WeChat account bound.
     */
    @Test
    public void withdrawRefusesNoAmountMoreThanTheBalanceAndNoAccount() {
        WithdrawActivity bank = open(WithdrawActivity.class, withUser(new Intent().putExtra("type", 0)));
        // With type 0 the screen loads the user's bank card and masks it as the first four digits,
        // stars, then the last four.
        await(() -> screen(bank).contains("6217 **** **** 1234"));
        click(bank, R.id.btn_withdraw);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        ((TextView) bank.findViewById(R.id.et_excharge_money)).setText("500.01");
        click(bank, R.id.btn_withdraw);
        // The balance refusal arrives asynchronously, so it is awaited. Afterwards the screen
        // stays open and the account is unchanged.
        await(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bank.isFinishing());
        assertEquals(500.0, user(1).getDoubleValue("account"), 0.001);

        // Type 2 is the WeChat account. None is bound yet, so the screen offers binding and the
        // withdraw click is refused.
        WithdrawActivity wechat = open(WithdrawActivity.class, withUser(new Intent().putExtra("type", 2)));
        await(() -> screen(wechat).contains("点击绑定"));
        assertTrue(screen(wechat), screen(wechat).contains("微信账户"));
        ((TextView) wechat.findViewById(R.id.et_excharge_money)).setText("10");
        click(wechat, R.id.btn_withdraw);
        assertEquals("请选择提现账户", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void billPagesStopAtTheTotalAndAPullStartsAgain() {
        // Adds 20 money logs for user 1 with ids from 900 up. With a first page of 15, the list
        // then grows to 21 and then stops.
        for (int i = 0; i < 20; i++) {
            rows("moneyLogs").add(JSONObject.parseObject("{\"id\":" + (900 + i) + ",\"userId\":1,\"kind\":\"money\",\"log\":\"购物"
                    + i + "\",\"publishTime\":\"2024-06-01 10:00:00\",\"isAdd\":0,\"money\":1,\"integral\":0}"));
        }
        BillActivity bill = open(BillActivity.class, new Intent().putExtra("", 1));
        RecyclerView rows = bill.findViewById(R.id.lv_bill);
        SmartRefreshLayout smart = bill.findViewById(R.id.smart_bill);
        await(() -> rows.getAdapter().getItemCount() == 15);
        // autoLoadMore() returns true while more pages may come. The second page brings the count
        // to 21, a third load adds nothing, and after that it returns false.
        assertTrue(smart.autoLoadMore());
        await(() -> rows.getAdapter().getItemCount() == 21 && !smart.isLoading());
        assertTrue(smart.autoLoadMore());
        await(() -> !smart.isLoading());
        assertEquals(21, rows.getAdapter().getItemCount());
        assertFalse("no more after the total", smart.autoLoadMore());

        // A refresh reloads the first page of 15 and clears the end-of-data state, so loading more
        // works again.
        assertTrue(smart.autoRefresh());
        await(() -> rows.getAdapter().getItemCount() == 15 && !smart.isRefreshing());
        assertTrue("a pull lets the pages load again", smart.autoLoadMore());
        await(() -> rows.getAdapter().getItemCount() == 21);
    }

    @Test
    public void bindFormsToastEachMissingFieldAndACancelledDeleteKeepsTheCard() {
        BindBankActivity card = open(BindBankActivity.class);
        // Each step fills one more field, so the toasts show the order of checks: holder name,
        // bank name, card number, then its format. "6227 0000 000" is refused at the format check.
        String[][] steps = {{"", "", "", "开户人姓名不能为空!"}, {"王小果", "", "", "开户银行不能为空!"},
                {"王小果", "建设银行", "", "银行卡号不能为空!"}, {"王小果", "建设银行", "6227 0000 000", "请输入正确的银行卡号!"}};
        for (String[] s : steps) {
            ((TextView) card.findViewById(R.id.et_account_name)).setText(s[0]);
            ((TextView) card.findViewById(R.id.et_bank_name)).setText(s[1]);
            ((TextView) card.findViewById(R.id.et_bank_no)).setText(s[2]);
            click(card, R.id.btn_bind_bank);
            assertEquals(s[3], ShadowToast.getTextOfLatestToast());
        }
        // No step created a card: the user's account rows still number 1.
        assertEquals(1, banks(1).size());

        BindWxActivity wx = open(BindWxActivity.class);
        click(wx, R.id.btn_bind_wx);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) wx.findViewById(R.id.et_wx_name)).setText("王小果");
        click(wx, R.id.btn_bind_wx);
        assertEquals("请输入微信账号", ShadowToast.getTextOfLatestToast());
        ((TextView) wx.findViewById(R.id.et_wx_no)).setText("wxg_2024");
        click(wx, R.id.btn_bind_wx);
        await(wx::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(wx).getResultCode());
        // The WeChat binding is stored as the user's second account row, with type 2 and the
        // entered id as accountNumber.
        JSONObject bound = banks(1).get(1);
        assertEquals(2, bound.getIntValue("type"));
        assertEquals("wxg_2024", bound.getString("accountNumber"));

        BankListActivity list = open(BankListActivity.class);
        RecyclerView rows = list.findViewById(R.id.lv_bank);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        rows.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        settle();
        // The delete button opens a confirm dialog whose left button is 取消. Cancelling must leave
        // both account rows in place and the 中国银行 card on screen.
        TextView cancel = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_left);
        assertEquals("取消", cancel.getText().toString());
        cancel.performClick();
        settle();
        assertEquals(2, banks(1).size());
        assertTrue(screen(list), screen(list).contains("中国银行"));
    }

    @Test
    public void aCardPickedAfterADeleteStaysTheWithdrawalAccount() {
        // Two more cards are added for user 1. The withdraw screen then shows the last one,
        // 6227000000009012, masked as 6227 **** **** 9012.
        rows("banks").add(JSONObject.parseObject("{\"id\":901,\"userId\":1,\"type\":0,\"bankName\":\"工商银行\",\"accountNumber\":\"6222020000005678\"}"));
        rows("banks").add(JSONObject.parseObject("{\"id\":902,\"userId\":1,\"type\":0,\"bankName\":\"建设银行\",\"accountNumber\":\"6227000000009012\"}"));
        WithdrawActivity withdraw = open(WithdrawActivity.class, withUser(new Intent().putExtra("type", 0)));
        await(() -> screen(withdraw).contains("6227 **** **** 9012"));
        click(withdraw, R.id.select_account);
        // forResult opens the card list for a result from the withdraw screen. Three rows show:
        // the original card and the two added ones.
        BankListActivity list = forResult(withdraw, BankListActivity.class);
        RecyclerView rows = list.findViewById(R.id.lv_bank);
        await(() -> rows.getChildCount() == 3);
        rowWith(rows, "建设银行").findViewById(R.id.btn_delete).performClick();
        settle();
        // The right-hand dialog button confirms, so the 建设银行 card, the one shown on the withdraw
        // screen, is deleted both on screen and in the rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        await(() -> rows.getChildCount() == 2 && banks(1).size() == 2);
        // Picking 中国银行 and returning the result must replace the deleted card on the withdraw
        // screen. The withdrawal row must then carry that card's id, 1.
        rowWith(rows, "中国银行").findViewById(R.id.ll_bank).performClick();
        settle();
        returnResult(withdraw, list);
        settle();
        assertTrue(screen(withdraw), screen(withdraw).contains("6217 **** **** 1234"));
        ((TextView) withdraw.findViewById(R.id.et_excharge_money)).setText("10");
        click(withdraw, R.id.btn_withdraw);
        await(withdraw::isFinishing);
        assertEquals(1, rows("withdraws").get(0).getIntValue("bankId"));
    }

    /**
     * Copies the signed-in user into the intent's extras as a parcelable, for screens that read
     * the user from their intent.
     */
    private static Intent withUser(Intent intent) {
        Bundle b = new Bundle();
        b.putParcelable("", AuthManager.geteAuth().getUser().getUser());
        return intent.putExtras(b);
    }
}
