/*
 * Robolectric scenarios for spending points on coupons in ScoreActivity, the points detail in
 * BillActivity and the coupons listed from the My tab. myTab signs in and waits for the nickname
 * on the tab. buy opens the points screen, waits for its four exchange rows and confirms the
 * purchase of one, leaving the toast and the stored rows to the test. The paging test seeds extra
 * coupons so the exchange list needs a second page.
 */
package com.tordarel.haifruit.order;

import static com.tordarel.haifruit.order.CheckoutTest.byId;
import static com.tordarel.haifruit.order.CheckoutTest.clickRow;
import static com.tordarel.haifruit.order.CheckoutTest.count;
import static com.tordarel.haifruit.order.CheckoutTest.mine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.ServerTestBase;
import com.tordarel.haifruit.ui.MainActivity;
import com.tordarel.haifruit.ui.activity.my.CouponActivity;
import com.tordarel.haifruit.ui.activity.my.ScoreActivity;
import com.tordarel.haifruit.ui.activity.wallet.BillActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Points: buying coupons on ScoreActivity, the points detail, and the user's coupons from the My tab. */
public class CouponPointsTest extends ServerTestBase {

    /**
     * Returns only once the tab shows nick, so the profile has loaded.
     */
    static MainActivity myTab(String phone, String password, String nick) {
        login(phone, password);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_my);
        await(() -> screen(main).contains(nick));
        return main;
    }

    static ScoreActivity buy(MainActivity main, int position) {
        click(main, R.id.ll_score);
        ScoreActivity score = follow(main, ScoreActivity.class);
        // Four rows is the seeded exchange list; clicking a row opens a confirm dialog whose right
        // button buys.
        await(() -> count(score, R.id.lv_exchange) == 4);
        clickRow(score.findViewById(R.id.lv_exchange), position);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        return score;
    }

    @Test
    public void buyACouponWithPointsThenSeeTheDetailAndMyCoupons() {
        MainActivity main = myTab("13800000001", "123456", "果园小王");
        ScoreActivity score = buy(main, 0);
        await(() -> "领取成功".equals(toast()));
        // Row 0 costs 50 points: 800 on the tab becomes 750, the detail shows -50, and the user
        // now has two coupons.
        assertEquals("750", ((TextView) score.findViewById(R.id.tv_score)).getText().toString());
        assertEquals(750, byId("users", 1).getIntValue("integralAccount"));
        assertEquals(2, mine("userCoupons", 1));

        click(score, R.id.tv_score_detail);
        BillActivity bill = follow(score, BillActivity.class);
        await(() -> screen(bill).contains("兑换满30减3\n"));
        assertTrue(screen(bill).contains("-50"));

        click(main, R.id.ll_coupon);
        CouponActivity coupons = follow(main, CouponActivity.class);
        await(() -> count(coupons, R.id.lv_coupon) == 2);
        assertTrue(screen(coupons).contains("满30减3"));
        assertTrue(screen(coupons).contains("满60减8"));
    }

    @Test
    public void tooFewPointsToastsTheServersMessage() {
        // The second user's 50 points are too few for row 1: the server's message is toasted, and
        // neither the points nor the coupons change.
        MainActivity main = myTab("13800000002", "abc123", "鲜果妹");
        ScoreActivity score = buy(main, 1);
        await(() -> "积分不足".equals(toast()));
        assertEquals(50, byId("users", 2).getIntValue("integralAccount"));
        assertEquals(0, mine("userCoupons", 2));
        assertFalse(score.isFinishing());
    }

    @Test
    public void theCouponsForPointsComePagedAndABuyReloadsTheFirstPage() {
        // 16 extra coupons plus the four seeded make 20: the first page shows 15, one load-more
        // adds the last 5, and a second load-more finds nothing new.
        for (int i = 0; i < 16; i++)
            row("coupons", "id", 100 + i, "couponName", "券" + i, "discount", 1, "fullPrice", 10, "integral", 10, "days", 7);
        login("13800000001", "123456");
        ScoreActivity score = open(ScoreActivity.class);
        await(() -> count(score, R.id.lv_exchange) == 15);
        SmartRefreshLayout pull = score.findViewById(R.id.smart_excharge);
        pull.autoLoadMore();
        await(() -> count(score, R.id.lv_exchange) == 20);
        await(() -> !pull.isLoading());
        pull.autoLoadMore();
        settle();
        assertEquals(20, count(score, R.id.lv_exchange));
        // Buying row 0 reloads from the first page, back to 15 rows, and spends the same 50
        // points.
        clickRow(score.findViewById(R.id.lv_exchange), 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        await(() -> "领取成功".equals(toast()));
        await(() -> count(score, R.id.lv_exchange) == 15);
        assertEquals("750", ((TextView) score.findViewById(R.id.tv_score)).getText().toString());
    }
}
