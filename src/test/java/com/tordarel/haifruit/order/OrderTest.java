/*
 * Helpers and tests for the My orders screen; the other order tests share the helpers through
 * static imports. orders() signs in and walks from the My tab to the order list. tab(), cardView()
 * and card() find a card by a goods name and flatten its texts, and press() taps one of its
 * buttons by label. order() reads the server's seeded rows, keyed by the size of an order's first
 * line, so the assertions check both what is drawn and what the server now holds.
 */
package com.tordarel.haifruit.order;

import static org.junit.Assert.*;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.ServerTestBase;
import com.tordarel.haifruit.ui.MainActivity;
import com.tordarel.haifruit.ui.activity.order.OrderActivity;
import com.tordarel.haifruit.ui.activity.order.OrderDetailActivity;
import com.tordarel.haifruit.ui.activity.order.PayStyleActivity;
import com.tordarel.haifruit.ui.activity.order.SureOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-3 of issue 11: My orders by tab, the actions on a card, the order detail. Seed orders of 13800000001 by first size:
 *  301 shipped, 101+701 and 1001 received (to review), 201 unpaid, 501 paid. */
public class OrderTest extends ServerTestBase {

    /** From the start: sign in, My tab, 我的订单. */
    static OrderActivity orders() {
        login("13800000001", "123456");
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.rb_my).performClick();
        settle();
        main.findViewById(R.id.tv_order).performClick();
        OrderActivity orders = follow(main, OrderActivity.class);
        // The list counts as loaded once any card shows its 合计 total line.
        await(() -> list(orders).contains("合计"));
        return orders;
    }

    static void tab(OrderActivity a, int index) {
        TabLayout tabs = a.findViewById(R.id.tab_order);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        settle();
    }

    static String list(Activity a) {
        return texts(a.findViewById(R.id.lv_order));
    }

    /** The shown card naming the text; its texts after the time line, joined by "|". */
    static String card(Activity a, String text) {
        // Drops everything up to the first newline, which is the card's time line, so the result
        // stays stable; texts "time\n待付款\n花牛苹果" give "待付款|花牛苹果".
        return texts(cardView(a, text)).replaceFirst("^[^\n]*\n", "").trim().replace('\n', '|');
    }

    /** Waits for a shown card naming the text: a tab's list arrives after the tab is pressed. */
    static View cardView(Activity a, String text) {
        View[] card = new View[1];
        // The one-element array lets the lambda hand the found view out, since a lambda can only
        // capture effectively final locals.
        await(() -> (card[0] = shownCard(a, text)) != null);
        return card[0];
    }

    private static View shownCard(Activity a, String text) {
        RecyclerView rv = a.findViewById(R.id.lv_order);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // A RecyclerView binds only the rows near the screen, so each position is scrolled to
            // and the looper idled before its holder is looked up; a null holder is skipped.
            rv.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && texts(h.itemView).contains(text)) return h.itemView;
        }
        return null;
    }

    static void press(Activity a, String goods, String button) {
        View card = cardView(a, goods);
        // Each card has these three button slots, whose labels change with the status; a hidden
        // slot is skipped even if its text matches.
        for (int id : new int[]{R.id.tv_order_cancle, R.id.tv_order_evalute, R.id.tv_order_pay}) {
            View b = card.findViewById(id);
            if (b.isShown() && button.equals(texts(b).trim())) {
                b.performClick();
                return;
            }
        }
        // Reached only when no visible slot carries the label; the message lists the card's texts
        // so the failure shows which buttons it had.
        fail(button + " not on " + card(a, goods));
    }

    /** The server's order whose first line is of this size. */
    static JSONObject order(int sizeId) {
        // Returns the live server row, so a put on it changes what the server answers next, as
        // aRefusedActionToastsTheServersWord does.
        for (JSONObject o : rows("orders"))
            if (o.getJSONArray("lines").getJSONObject(0).getIntValue("sizeId") == sizeId) return o;
        throw new AssertionError("no order of size " + sizeId);
    }

    @Test
    public void myOrdersListEachStatusUnderItsTabWithItsButtons() {
        OrderActivity a = orders();
        // Five orders show in the all tab, because sizes 101 and 701 are two lines of one order:
        // 301, 101+701, 1001, 201 and 501.
        assertEquals(5, ((RecyclerView) a.findViewById(R.id.lv_order)).getAdapter().getItemCount());
        tab(a, 1);
        assertEquals("待付款|花牛苹果|5斤装|￥45.00|x1|邮费:￥10.00|共1件 合计￥55.00|取消订单|付款", card(a, "花牛苹果"));
        assertFalse(list(a).contains("赣南脐橙"));
        tab(a, 2);
        assertEquals("待发货|砀山酥梨|5斤装|￥59.80|x2|邮费:￥10.00|共2件 合计￥69.80", card(a, "砀山酥梨"));
        assertFalse(list(a).contains("花牛苹果"));
        tab(a, 3);
        assertEquals("待收货|赣南脐橙|5斤装|￥49.90|x1|邮费:￥10.00|共1件 合计￥59.90|申请售后|查看物流|确认收货", card(a, "赣南脐橙"));
        assertFalse(list(a).contains("砀山酥梨"));
        tab(a, 4);
        assertEquals("交易成功|海南芒果|5斤装|￥59.00|x1|邮费:￥10.00|共1件 合计￥69.00|删除订单|去评价|再次购买", card(a, "海南芒果"));
        // Postage of 0.00 with 79.80 + 68.00 = 147.80 shows a two-line order that pays no postage;
        // 共3件 counts x2 plus x1.
        assertEquals("交易成功|红富士苹果|5斤装|￥79.80|x2|水蜜桃|6个装|￥68.00|x1|邮费:￥0.00|共3件 合计￥147.80|删除订单|去评价|再次购买",
                card(a, "红富士苹果"));
        assertFalse(list(a).contains("赣南脐橙"));
    }

    @Test
    public void orderActionsReachTheServerAndTheListReloads() {
        OrderActivity a = orders();
        tab(a, 1);
        press(a, "花牛苹果", "付款");
        assertTrue(screen(follow(a, PayStyleActivity.class)).contains("￥55.00"));

        press(a, "花牛苹果", "取消订单");
        await(() -> !list(a).contains("花牛苹果"));
        // The server holds 7 for this cancelled order, and 4 below for an order whose receipt was
        // confirmed.
        assertEquals(7, order(201).getIntValue("status"));
        tab(a, 0);
        assertEquals("已取消|花牛苹果|5斤装|￥45.00|x1|邮费:￥10.00|共1件 合计￥55.00", card(a, "花牛苹果"));

        tab(a, 3);
        press(a, "赣南脐橙", "确认收货");
        await(() -> !list(a).contains("赣南脐橙"));
        assertEquals(4, order(301).getIntValue("status"));

        tab(a, 4);
        press(a, "海南芒果", "删除订单");
        await(() -> !list(a).contains("海南芒果"));
        assertEquals(1, order(1001).getIntValue("deleted"));

        press(a, "红富士苹果", "再次购买");
        SureOrderActivity form = follow(a, SureOrderActivity.class);
        await(() -> screen(form).contains("王小果"));
        String shown = screen(form);
        assertTrue(shown, shown.contains("红富士苹果") && shown.contains("x2") && shown.contains("水蜜桃") && shown.contains("￥147.80"));
    }

    @Test
    public void tappingACardShowsTheOrderDetail() {
        OrderActivity a = orders();
        tab(a, 1);
        cardView(a, "花牛苹果").performClick();
        OrderDetailActivity detail = follow(a, OrderDetailActivity.class);
        String shown = screen(detail);
        for (String s : new String[]{"待付款", "花牛苹果", "x1", "商品金额\n￥45.00", "运费\n￥10.00", "实付款\n￥55.00", order(201).getString("orderNum"), "取消订单", "付款"})
            assertTrue(s + " not in\n" + shown, shown.contains(s));
    }

    // ---- rules and error paths

    @Test
    public void anActionFromTheDetailReachesTheServerAndReloadsTheList() {
        OrderActivity a = orders();
        tab(a, 3);
        cardView(a, "赣南脐橙").performClick();
        OrderDetailActivity detail = follow(a, OrderDetailActivity.class);
        assertEquals("申请售后|查看物流|确认收货", texts(detail.findViewById(R.id.ll_detail_btn)).trim().replace('\n', '|'));
        detail.findViewById(R.id.tv_detail_right).performClick();
        await(detail::isFinishing);
        assertEquals(4, order(301).getIntValue("status"));
        await(() -> !list(a).contains("赣南脐橙"));
    }

    @Test
    public void aRefusedActionToastsTheServersWord() {
        OrderActivity a = orders();
        tab(a, 3);
        // Changes the server row behind the shown card, so the app still offers 确认收货 but the
        // server refuses it.
        order(301).put("status", 7); // cancelled meanwhile elsewhere
        press(a, "赣南脐橙", "确认收货");
        await(() -> "该订单不能确认收货".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loadMorePastTheLastPageKeepsTheListAndEndsPaging() {
        OrderActivity a = orders();
        SmartRefreshLayout smart = a.findViewById(R.id.smart_order);
        // The five seeded orders fit one page, so a load-more brings nothing, the count stays 5,
        // and a second autoLoadMore returns false once paging has ended.
        smart.autoLoadMore();
        settle();
        assertEquals(5, ((RecyclerView) a.findViewById(R.id.lv_order)).getAdapter().getItemCount());
        assertFalse(smart.autoLoadMore());
    }
}
