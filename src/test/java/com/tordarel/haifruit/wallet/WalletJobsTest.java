/*
 * Tests the wallet screens against user 1's server rows: balance, bill, recharge, withdrawal and
 * bound accounts. balanceIntent walks from the My tab to the balance tap and returns the intent,
 * not the activity, so a test can change the server row before the screen is built. forResult
 * opens a screen started for a result, and returnResult later delivers that screen's result back,
 * in that order. user() and banks() read the server's rows to confirm what each action stored.
 */
package com.tordarel.haifruit.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.ServerTestBase;
import com.tordarel.haifruit.ui.MainActivity;
import com.tordarel.haifruit.ui.activity.my.ScoreActivity;
import com.tordarel.haifruit.ui.activity.wallet.AmountListActivity;
import com.tordarel.haifruit.ui.activity.wallet.BalanceActivity;
import com.tordarel.haifruit.ui.activity.wallet.BankListActivity;
import com.tordarel.haifruit.ui.activity.wallet.BillActivity;
import com.tordarel.haifruit.ui.activity.wallet.BindAlipayActivity;
import com.tordarel.haifruit.ui.activity.wallet.BindBankActivity;
import com.tordarel.haifruit.ui.activity.wallet.ExchargeActivity;
import com.tordarel.haifruit.ui.activity.wallet.WithdrawActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The wallet jobs, each from the My tab as a user reaches them, against stubs/server. */
public class WalletJobsTest extends ServerTestBase {

    @Test
    public void balanceComesFromTheServerAndIsRefreshedOnReturn() {
        Intent intent = balanceIntent();
        // Set after the intent is built, since the My tab has already read the seeded 500.00, and
        // before setup, so the first load sees 450.
        user(1).put("account", 450.0);
        ActivityController<BalanceActivity> c = Robolectric.buildActivity(BalanceActivity.class, intent).setup();
        BalanceActivity balance = c.get();
        await(() -> screen(balance).contains("￥450.00"));
        user(1).put("account", 321.5);
        // Runs the full stop and restart cycle; the next await passes only if the screen reads the
        // server again on return.
        c.pause().stop().restart().start().resume();
        await(() -> screen(balance).contains("￥321.50"));
    }

    @Test
    public void billListsTheBalanceLogAndThePointsLog() {
        BalanceActivity balance = open(BalanceActivity.class, balanceIntent());
        click(balance, R.id.tv_bill);
        BillActivity bill = follow(balance, BillActivity.class);
        await(() -> screen(bill).contains("余额充值"));
        assertTrue(screen(bill), screen(bill).contains("+500.00") && screen(bill).contains("账单"));

        // Opened directly, relying on the sign-in that balanceIntent already did.
        ScoreActivity score = open(ScoreActivity.class);
        click(score, R.id.tv_score_detail);
        BillActivity points = follow(score, BillActivity.class);
        await(() -> screen(points).contains("注册赠送积分"));
        assertTrue(screen(points), screen(points).contains("+800"));
    }

    @Test
    public void rechargeWithTheUnpaidStandInToastsAndKeepsTheBalance() {
        BalanceActivity balance = open(BalanceActivity.class, balanceIntent());
        await(() -> screen(balance).contains("￥500.00"));
        click(balance, R.id.tv_excharge);
        ExchargeActivity excharge = follow(balance, ExchargeActivity.class);
        ((TextView) excharge.findViewById(R.id.et_excharge_money)).setText("50");
        click(excharge, R.id.btn_excharge);
        // The pay-method sheet is a DialogFragment tagged excharge; tapping its Alipay row must
        // end in a failure toast and leave the form open.
        DialogFragment sheet = sheet(excharge, "excharge");
        sheet.getDialog().findViewById(R.id.tv_withdraw_alipay).performClick();
        await(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(excharge.isFinishing());
        // The server balance stays at the seeded 500.
        assertEquals(500.0, user(1).getDoubleValue("account"), 0.001);
    }

    @Test
    public void withdrawToTheCardOnFileTakesTheSumOffAndShowsInTheBill() {
        BalanceActivity balance = open(BalanceActivity.class, balanceIntent());
        await(() -> screen(balance).contains("￥500.00"));
        WithdrawActivity withdraw = withdrawVia(balance, R.id.tv_withdraw_bank);
        await(() -> screen(withdraw).contains("6217 **** **** 1234"));
        assertTrue(screen(withdraw), screen(withdraw).contains("中国银行"));
        click(withdraw, R.id.tv_all_withdraw);
        // 全部提现 fills in the whole balance with two decimals.
        assertEquals("500.00", text(withdraw, R.id.et_excharge_money));
        ((TextView) withdraw.findViewById(R.id.et_excharge_money)).setText("120.5");
        click(withdraw, R.id.btn_withdraw);
        await(withdraw::isFinishing);
        assertEquals("提现申请提交成功", ShadowToast.getTextOfLatestToast());
        // 500 - 120.5 = 379.5 on the server, and the bill below shows the withdrawal as -120.50.
        assertEquals(379.5, user(1).getDoubleValue("account"), 0.001);

        click(balance, R.id.tv_bill);
        BillActivity bill = follow(balance, BillActivity.class);
        await(() -> screen(bill).contains("提现申请"));
        assertTrue(screen(bill), screen(bill).contains("-120.50"));
    }

    @Test
    public void accountsAreBoundPickedDeletedAndUnbound() {
        BalanceActivity balance = open(BalanceActivity.class, balanceIntent());
        await(() -> screen(balance).contains("￥500.00"));
        WithdrawActivity withdraw = withdrawVia(balance, R.id.tv_withdraw_bank);
        await(() -> screen(withdraw).contains("6217 **** **** 1234"));

        // a second card, added from the card list
        click(withdraw, R.id.select_account);
        // The card list is opened from the intent the withdraw screen started, since Robolectric
        // does not launch started activities by itself.
        Intent toList = shadowOf(withdraw).getNextStartedActivity();
        BankListActivity list = open(BankListActivity.class, toList);
        RecyclerView rows = list.findViewById(R.id.lv_bank);
        // The adapter is null until it is set, so it is checked before counting; one row is the
        // seeded card.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        click(list, R.id.tv_right);
        // forResult peeks and leaves the intent queued, so returnResult can take it later and
        // deliver the bind screen's result to the list.
        BindBankActivity bind = forResult(list, BindBankActivity.class);
        ((TextView) bind.findViewById(R.id.et_account_name)).setText("王小果");
        ((TextView) bind.findViewById(R.id.et_bank_name)).setText("工商银行");
        ((TextView) bind.findViewById(R.id.et_bank_no)).setText("6222 0200 0000 5678");
        click(bind, R.id.btn_bind_bank);
        await(bind::isFinishing);
        returnResult(list, bind);
        await(() -> screen(list).contains("工商银行"));
        assertEquals(2, banks(1).size());

        // delete the old card by its swipe menu, after the confirm dialog
        View oldRow = rowWith(rows, "中国银行");
        oldRow.findViewById(R.id.btn_delete).performClick();
        settle();
        // The confirm dialog's right button must read 确定; the deletion happens only after it, so
        // the server count is awaited.
        TextView sure = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right);
        assertEquals("确定", sure.getText().toString());
        sure.performClick();
        await(() -> banks(1).size() == 1 && !screen(list).contains("中国银行"));

        // pick the new card for the withdrawal
        rowWith(rows, "工商银行").findViewById(R.id.ll_bank).performClick();
        settle();
        // Tapping a row picks the card and finishes the list, and the withdraw screen then shows
        // the card masked as 6222 **** **** 5678.
        assertTrue(list.isFinishing());
        assertTrue(screen(withdraw), screen(withdraw).contains("6222 **** **** 5678"));

        // an Alipay account: bound from "点击绑定", picked, then unbound
        WithdrawActivity ali = withdrawVia(balance, R.id.tv_withdraw_alipay);
        await(() -> screen(ali).contains("点击绑定"));
        click(ali, R.id.select_account);
        BindAlipayActivity bindAli = forResult(ali, BindAlipayActivity.class);
        ((TextView) bindAli.findViewById(R.id.et_alipay_name)).setText("王小果");
        ((TextView) bindAli.findViewById(R.id.et_alipay_no)).setText("wxg@example.com");
        click(bindAli, R.id.btn_bind_alipay);
        await(bindAli::isFinishing);
        returnResult(ali, bindAli);
        await(() -> screen(ali).contains("wxg@example.com"));
        click(ali, R.id.select_account);
        // Once an account is bound, select_account starts the account list instead of the bind
        // screen.
        AmountListActivity amount = forResult(ali, AmountListActivity.class);
        await(() -> screen(amount).contains("wxg@example.com"));
        click(amount, R.id.tv_unbind);
        TextView unbind = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right);
        assertEquals("解绑", unbind.getText().toString());
        unbind.performClick();
        await(amount::isFinishing);
        // The bank rows are back to the one card left after the deletion.
        assertEquals(1, banks(1).size());
        // Delivers the list's result, so the withdraw screen goes back to 点击绑定.
        returnResult(ali, amount);
        await(() -> screen(ali).contains("点击绑定"));
    }

    // ---- helpers

    /** Signs in, opens the My tab and taps the balance, as a user reaches the wallet. */
    private Intent balanceIntent() {
        login("13800000001", "123456");
        MainActivity main = open(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.rb_my)).performClick();
        await(() -> screen(main).contains("500.00"));
        click(main, R.id.ll_balance);
        // Hands back the intent the tap started, so each test launches BalanceActivity itself.
        return started(main, BalanceActivity.class);
    }

    static <T extends Activity> T forResult(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    static void returnResult(Activity to, Activity from) {
        Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        // Takes the queued request with get and pairs it with the result code and data that from
        // set before finishing.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // Idles the looper so the result handling runs before the caller awaits.
        idle();
    }

    static DialogFragment sheet(Activity activity, String tag) {
        // Showing a DialogFragment commits a transaction that runs later, so the tag lookup is
        // awaited before the cast.
        await(() -> activity.getFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    static WithdrawActivity withdrawVia(BalanceActivity balance, int row) {
        click(balance, R.id.tv_withdraw);
        DialogFragment sheet = sheet(balance, "withdraw");
        sheet.getDialog().findViewById(row).performClick();
        return follow(balance, WithdrawActivity.class);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View rowWith(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only attached rows are scanned, without scrolling, so the wanted row must already be
            // laid out.
            if (texts(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }

    static JSONObject user(int id) {
        // Returns null when no row has the id, unlike order(), which throws.
        for (JSONObject u : rows("users")) if (u.getIntValue("id") == id) return u;
        return null;
    }

    static List<JSONObject> banks(int uid) {
        List<JSONObject> out = new ArrayList<>();
        // Filters the shared banks rows by owner into a new list, so the size is a snapshot taken
        // at the time of the call.
        for (JSONObject b : rows("banks")) if (b.getIntValue("userId") == uid) out.add(b);
        return out;
    }
}
