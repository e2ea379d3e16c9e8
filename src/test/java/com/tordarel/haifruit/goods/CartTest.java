/*
 * Drives the cart tab of the main screen against the stub server. Each test seeds cart rows for
 * user 1 through cartLine, logs in, opens the tab and waits for the list before tapping. Checks
 * and counts are read back two ways: from the shown total and settle label, and from the server's
 * carts rows. So a change has to reach both. Two tests run their taps while this thread holds the
 * Server class monitor, the lock the rows helper also takes.
 */
package com.tordarel.haifruit.goods;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.tree.TreeBean;
import com.tordarel.haifruit.ui.MainActivity;
import com.tordarel.haifruit.ui.activity.login.LoginActivity;
import com.tordarel.haifruit.ui.activity.my.CollectActivity;
import com.tordarel.haifruit.ui.activity.order.SureOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import stubserver.Server;

/** The cart tab (CartFragment): lines, checks, counts, totals, settle and the edit mode. */
public class CartTest extends GoodsTestBase {

    private static String money(MainActivity main) {
        return texts(main.findViewById(R.id.tv_all_money));
    }

    /**
     * Returns -1 rather than 0 while the list has no adapter, so a wait for 1, 2 or 3 lines cannot
     * be met before the cart has loaded.
     */
    private static int shownLines(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.lv_shop);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void cartListsLinesTotalsTheCheckedOnesAndSettles() {
        cartLine(9001, 101, 2);
        cartLine(9002, 301, 1);
        login("13800000001", "123456");
        MainActivity main = openCart();
        await(() -> shownLines(main) == 2);
        String shown = screen(main);
        for (String s : new String[]{"赣南脐橙", "红富士苹果", "5斤装", "￥39.90", "2"}) assertTrue(s + " in\n" + shown, shown.contains(s));

        // Row 1 holds the size 101 line (cart 9001), as the add below shows by changing cart(101).
        // Checking it makes the total 89.80.
        click(row(main, 1), R.id.iv_selcet);
        assertTrue(money(main), money(main).contains("89.80"));
        click(row(main, 1), R.id.iv_add);
        await(() -> cart(101).getIntValue("num") == 3);
        // One more unit raises the total from 89.80 to 129.70, a step of 39.90, which is the unit
        // price shown for that line.
        assertTrue(money(main), money(main).contains("129.70"));
        click(row(main, 1), R.id.iv_reduce);
        await(() -> cart(101).getIntValue("num") == 2);

        // Settle hands the checked lines to the order screen as a parcelable list. Only cart 9001
        // was checked, so exactly one line goes.
        click(main.getWindow().getDecorView(), R.id.tv_cart_settle);
        Intent settle = shadowOf(main).getNextStartedActivity();
        assertEquals(SureOrderActivity.class, classOf(settle));
        ArrayList<TreeBean> lines = settle.getParcelableArrayListExtra("");
        assertEquals(1, lines.size());
        assertEquals(9001, lines.get(0).getCartId());

        // Checking all counts every piece: 2 of size 101 plus 1 of size 301 gives the (3) on the
        // settle button.
        main.findViewById(R.id.cb_all_check).performClick();
        assertTrue(money(main), money(main).contains("139.70"));
        assertTrue(texts(main.findViewById(R.id.tv_cart_settle)).contains("(3)"));
    }

    @Test
    public void countStopsAtStockDeletesAtOneAndSettleNeedsACheckedLine() {
        // Size 1103 maps to goods 11 through cartLine's sizeId / 100. Its line starts at 10
        // pieces, and the refused add below keeps it there.
        cartLine(9001, 1103, 10);
        cartLine(9002, 101, 1);
        login("13800000001", "123456");
        MainActivity main = openCart();
        await(() -> shownLines(main) == 2);
        // Nothing is checked yet, so settle must only toast. The loop drains every started intent
        // and fails if any of them opens the order screen.
        click(main.getWindow().getDecorView(), R.id.tv_cart_settle);
        assertEquals(main.getString(R.string.select_products), toast());
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) assertNotEquals(SureOrderActivity.class, classOf(i));

        click(row(main, 1), R.id.iv_add);
        assertEquals("库存不足", toast());
        // Waits out anything the refused add might have sent, then shows that the server still
        // holds 10.
        settle();
        assertEquals(10, cart(1103).getIntValue("num"));

        // Row 0 is the 101 line with one piece. Reducing at one removes the line from the server
        // and from the list instead of going to zero.
        click(row(main, 0), R.id.iv_reduce);
        await(() -> cart(101) == null && shownLines(main) == 1);
        assertFalse(screen(main).contains("红富士苹果"));
    }

    @Test
    public void loggedOutCartShowsTheLoginEntry() {
        MainActivity main = openMain();
        // Both clicks run under the Server class monitor, the same lock the rows helper takes, so
        // no code synchronized on that class runs between them.
        synchronized (Server.class) {
            click(main.getWindow().getDecorView(), R.id.rb_cart);
            click(main.getWindow().getDecorView(), R.id.tv_cart_settle);
        }
        // Logged out, settle with no lines still toasts. The empty-cart panel shows and the edit
        // switch is hidden.
        assertEquals(main.getString(R.string.select_products), toast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_default_order).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_edit).getVisibility());
        click(main.getWindow().getDecorView(), R.id.tv_login);
        assertEquals(LoginActivity.class, next(main));
    }

    @Test
    public void leavingBeforeTheCartArrivesKeepsTheAppRunning() {
        login("13800000001", "123456");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> screen(app.get()).contains("￥"));
        // The cart tap and the teardown of the hand-built screen happen under the same lock.
        // awaitReplies then lets any reply arrive with the screen gone, and the test passes when
        // nothing throws.
        synchronized (Server.class) {
            click(app.get(), R.id.rb_cart);
            app.pause().stop().destroy();
        }
        awaitReplies();
    }

    @Test
    public void editModeDeletesTheCheckedLines() {
        cartLine(9001, 101, 2);
        cartLine(9002, 301, 1);
        cartLine(9003, 601, 1);
        login("13800000001", "123456");
        MainActivity main = openCart();
        await(() -> shownLines(main) == 3);
        // Edit mode swaps the price bar for the edit bar and relabels the switch with
        // R.string.complete.
        click(main.getWindow().getDecorView(), R.id.tv_edit);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_cart_edit).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_cart_price).getVisibility());
        assertEquals(main.getString(R.string.complete), texts(main.findViewById(R.id.tv_edit)).trim());

        // With no line checked, delete only toasts and all three server rows remain.
        click(main.getWindow().getDecorView(), R.id.tv_del);
        assertEquals(main.getString(R.string.select_products), toast());
        assertEquals(3, rows("carts").size());

        // Checking rows 0 and 2 deletes sizes 101 and 601 and leaves cart(301).
        click(row(main, 0), R.id.iv_selcet);
        click(row(main, 2), R.id.iv_selcet);
        click(main.getWindow().getDecorView(), R.id.tv_del);
        await(() -> rows("carts").size() == 1 && shownLines(main) == 1);
        assertNotNull(cart(301));
        assertTrue(screen(main).contains("赣南脐橙"));
        // A finished delete leaves edit mode by itself: the price bar is back and the total reads
        // 10.00 for the one remaining line.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_cart_price).getVisibility());
        assertTrue(money(main), money(main).contains("10.00"));

        // After that, the switch still enters edit mode again.
        click(main.getWindow().getDecorView(), R.id.tv_edit);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_cart_edit).getVisibility());
    }

    @Test
    public void moveToCollectionsCollectsTheCheckedLinesOnce() {
        cartLine(9001, 101, 2);
        cartLine(9002, 301, 1);
        cartLine(9003, 601, 1);
        // User 1 already has goods 1 collected. Rows 0 and 2 hold goods 1 (size 101) and goods 6
        // (size 601).
        row("collects", "id", 9100, "userId", 1, "goodsId", 1);
        login("13800000001", "123456");
        MainActivity main = openCart();
        await(() -> shownLines(main) == 3);
        click(main.getWindow().getDecorView(), R.id.tv_edit);
        click(row(main, 0), R.id.iv_selcet);
        click(row(main, 2), R.id.iv_selcet);
        click(main.getWindow().getDecorView(), R.id.tv_add_collect);
        await(() -> shownLines(main) == 1);
        assertEquals("已移入收藏", toast());
        assertEquals(1, rows("carts").size());
        // Two collected rows, not three, shows that goods 1 was not stored a second time.
        assertEquals(2, rows("collects").size());

        // The moved goods then show in the Collections screen reached from the My tab.
        click(main, R.id.rb_my);
        click(main, R.id.tv_collection);
        CollectActivity collect = follow(main, CollectActivity.class);
        await(() -> screen(collect).contains("红富士苹果") && screen(collect).contains("库尔勒香梨"));
    }
}
