/*
 * Robolectric scenarios for the order form and payment, plus static helpers shared with the other
 * order tests. The helpers find stored rows, count a user's rows, click a RecyclerView row, count
 * list items and build a filled order form from cart lines. orderForm seeds cart rows, opens the
 * cart tab, checks all and settles. submit presses the submit button, checks that one order was
 * added and follows to PayStyleActivity. The tests compare the form's text with sums worked from
 * the lines, and the stored order, coupon and stock rows with what was submitted.
 */
package com.tordarel.haifruit.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tordarel.haifruit.PaidAlipay;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.ServerTestBase;
import com.tordarel.haifruit.ui.MainActivity;
import com.tordarel.haifruit.ui.activity.my.CouponActivity;
import com.tordarel.haifruit.ui.activity.order.OrderActivity;
import com.tordarel.haifruit.ui.activity.order.PayStyleActivity;
import com.tordarel.haifruit.ui.activity.order.SureOrderActivity;
import com.tordarel.haifruit.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The order form, its coupon, remark and submit, and paying: from the cart tab as a user goes. */
public class CheckoutTest extends ServerTestBase {

    /**
     * Ids are compared as strings, so an int 960 matches whether the stored JSON holds the id as a
     * number or as text; null means no row has it.
     */
    static JSONObject byId(String table, Object id) {
        for (JSONObject o : rows(table)) if (String.valueOf(o.get("id")).equals(String.valueOf(id))) return o;
        return null;
    }

    /**
     * Counts the table's rows whose userId equals uid; a row with no userId reads as 0.
     */
    static int mine(String table, int uid) {
        int n = 0;
        for (JSONObject o : rows(table)) if (o.getIntValue("userId") == uid) n++;
        return n;
    }

    static void clickRow(RecyclerView list, int position) {
        // A null holder means the row isn't laid out yet, so the list is laid out at 1080 × 5000
        // first; a position past the data still gives null and throws on itemView.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 5000);
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // idle runs the posted work, so effects of the click, such as a finished activity, can be
        // asserted right after.
        idle();
    }

    static int count(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        // -1 separates a list that wasn't found or has no adapter yet from an empty one at 0.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Signs in, puts the lines (sizeId, num, ...) in the user's cart, opens the cart tab, checks all and settles. */
    static SureOrderActivity orderForm(String phone, String password, int... lines) {
        login(phone, password);
        // lines holds pairs, sizeId then num, so it must have even length. Cart row ids go 900,
        // 902, and so on, and the user id is 1 for a phone ending in 1, else 2.
        for (int i = 0; i < lines.length; i += 2)
            row("carts", "id", 900 + i, "userId", phone.endsWith("1") ? 1 : 2, "sizeId", lines[i], "num", lines[i + 1]);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_cart);
        // One cart row per pair: lines (101, 1, 601, 1) waits for 2 rows.
        await(() -> count(main, R.id.lv_shop) == lines.length / 2);
        click(main, R.id.cb_all_check);
        click(main, R.id.tv_cart_settle);
        SureOrderActivity form = follow(main, SureOrderActivity.class);
        // The first user's form waits for its address to show; the other user has none, as
        // submitWithoutAnAddressToasts relies on, so it only settles.
        if (phone.endsWith("1")) await(() -> screen(form).contains("王小果"));
        else settle();
        return form;
    }

    static SureOrderActivity orderForm(int... lines) {
        // Uses the first user's account.
        return orderForm("13800000001", "123456", lines);
    }

    static JSONObject lastOrder() {
        List<JSONObject> orders = rows("orders");
        // The newest order is the last stored row; an empty table throws.
        return orders.get(orders.size() - 1);
    }

    /** Submits the form; returns the pay screen it opens. */
    static PayStyleActivity submit(SureOrderActivity form) {
        // Submitting must add exactly one order and toast success before the pay screen is
        // followed.
        int before = rows("orders").size();
        click(form, R.id.tv_submit_order);
        await(form::isFinishing);
        assertEquals(before + 1, rows("orders").size());
        assertEquals("提交成功", toast());
        return follow(form, PayStyleActivity.class);
    }

    @Test
    public void orderFormShowsAddressLinesFreightAndSum() {
        // 39.90 + 39.00 = 78.90 for the goods, which still pays freight, so 10.00 is added for
        // 88.90.
        String s = screen(orderForm(101, 1, 601, 1));
        assertTrue(s, s.contains("四川省成都市武侯区天府大道100号"));
        assertTrue(s, s.contains("红富士苹果\n5斤装\n￥39.90\nx1"));
        assertTrue(s, s.contains("库尔勒香梨\n3斤装\n￥39.00\nx1"));
        assertTrue(s, s.contains("快递￥10.00"));
        assertTrue(s, s.contains("共2件商品 合计：￥88.90"));
    }

    @Test
    public void freightIsFreeFromTheThresholdOn() {
        // Two of size 102 come to 139.80, enough for free freight, so the total is the goods
        // alone.
        String s = screen(orderForm(102, 2));
        assertTrue(s, s.contains("快递￥0.00"));
        assertTrue(s, s.contains("共2件商品 合计：￥139.80"));
    }

    @Test
    public void aPickedCouponComesOffTheSumAndTheOrder() {
        SureOrderActivity form = orderForm(101, 2);
        click(form, R.id.tv_order_coupon);
        Intent pick = shadowOf(form).getNextStartedActivity();
        // The coupon screen gets the goods sum without freight: 2 × 39.90 = 79.8.
        assertEquals(79.8, pick.getDoubleExtra("money", 0), 0.001);
        CouponActivity coupons = open(CouponActivity.class, pick);
        await(() -> count(coupons, R.id.lv_coupon) == 1);
        assertTrue(screen(coupons).contains("满60减8"));
        clickRow(coupons.findViewById(R.id.lv_coupon), 0);
        assertTrue(coupons.isFinishing());
        shadowOf(form).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        String s = screen(form);
        assertTrue(s, s.contains("满60减8"));
        // On the form, 79.80 goods + 10.00 freight − 8 = 81.80.
        assertTrue(s, s.contains("共2件商品 合计：￥81.80"));

        PayStyleActivity pay = submit(form);
        JSONObject order = lastOrder();
        // The stored orderPrice leaves out the freight, 79.8 − 8 = 71.8, while the pay screen
        // shows 81.80; the user's coupon row 1 is marked used.
        assertEquals(71.8, order.getDoubleValue("orderPrice"), 0.001);
        assertEquals(1, byId("userCoupons", 1).getIntValue("used"));
        assertTrue(screen(pay).contains("￥81.80"));
    }

    @Test
    public void couponsOfferedAreThoseTheSumReaches() {
        // 39.90 doesn't reach 60, so the 满60减8 coupon isn't offered and the list is either empty
        // or not yet bound.
        SureOrderActivity form = orderForm(101, 1);
        click(form, R.id.tv_order_coupon);
        CouponActivity coupons = open(CouponActivity.class, shadowOf(form).getNextStartedActivity());
        settle();
        assertTrue(count(coupons, R.id.lv_coupon) <= 0);
        // a pull keeps the usable list, still pickable
        row("userCoupons", "id", 951, "userId", 1, "couponId", 1, "used", 0, "endTime", System.currentTimeMillis() + 86400000L);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) coupons.findViewById(R.id.smart_coupon)).autoRefresh();
        // After the refresh, the row added for couponId 1, valid for one more day (86400000 ms),
        // is the only one listed, and 满60减8 still isn't.
        await(() -> count(coupons, R.id.lv_coupon) == 1);
        assertFalse(screen(coupons).contains("满60减8"));
        clickRow(coupons.findViewById(R.id.lv_coupon), 0);
        assertTrue(coupons.isFinishing());
    }

    @Test
    public void remarkAndInvoiceDialogsAndTheRemarkGoesWithTheOrder() {
        SureOrderActivity form = orderForm(101, 1);
        click(form, R.id.tv_order_invoice);
        View invoice = ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("invoiceFragment")).getView();
        // Picking the second invoice title shows the unit field; sure dismisses the fragment,
        // which is found by its tag.
        invoice.findViewById(R.id.rb_invoice_rise_two).performClick();
        assertEquals(View.VISIBLE, invoice.findViewById(R.id.et_invoice_unit).getVisibility());
        invoice.findViewById(R.id.tv_invoice_sure).performClick();
        settle();
        assertEquals(null, form.getSupportFragmentManager().findFragmentByTag("invoiceFragment"));

        click(form, R.id.tv_order_remark);
        View remark = ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("remarkFragment")).getView();
        // Committing an empty remark toasts and keeps the dialog open; with text the dialog closes
        // and the text goes on the order.
        remark.findViewById(R.id.tv_remark_commit).performClick();
        settle();
        assertEquals("请填写备注", toast());
        ((TextView) remark.findViewById(R.id.et_remark)).setText("请放门卫处");
        remark.findViewById(R.id.tv_remark_commit).performClick();
        settle();
        assertEquals(null, form.getSupportFragmentManager().findFragmentByTag("remarkFragment"));

        submit(form);
        assertEquals("请放门卫处", lastOrder().getString("remark"));
    }

    @Test
    public void submitMakesTheOrderAndOpensPayment() {
        SureOrderActivity form = orderForm(101, 2, 601, 1);
        PayStyleActivity pay = submit(form);
        JSONObject order = lastOrder();
        // The pay screen's intent carries the order id under the empty-string key.
        assertEquals(pay.getIntent().getStringExtra(""), order.getString("id"));
        assertEquals(0, order.getIntValue("status"));
        // 2 × 39.90 + 39.00 = 118.80, enough for free freight, so orderPrice is the goods alone
        // and distributionFee is 0. 98 is the stock left in the first size of goods 1, and the
        // cart is emptied.
        assertEquals(118.8, order.getDoubleValue("orderPrice"), 0.001);
        assertEquals(0, order.getDoubleValue("distributionFee"), 0.001);
        assertEquals(98, byId("goods", 1).getJSONArray("sizes").getJSONObject(0).getIntValue("stock"));
        assertTrue(rows("carts").isEmpty());
        assertTrue(screen(pay), screen(pay).contains("￥118.80"));
    }

    @Test
    public void withTheFreightUnansweredTheFormStillSumsForThePayScreen() throws Exception {
        // With the freight route removed, the form gets no freight answer but must still total its
        // one 39.90 line; finally puts the route back for later tests.
        Object freight = routes().remove("user/getFreight");
        try {
            SureOrderActivity form = orderForm(101, 1);
            assertTrue(screen(form), screen(form).contains("共1件商品 合计：￥39.90"));
            assertTrue(screen(submit(form)).contains("￥39.90"));
        } finally {
            routes().put("user/getFreight", freight);
        }
    }

    @Test
    public void submitWithoutAnAddressToasts() {
        SureOrderActivity form = orderForm("13800000002", "abc123", 101, 1);
        int before = rows("orders").size();
        // The second user has no address: the click toasts, the form stays open and no order is
        // added.
        click(form, R.id.tv_submit_order);
        settle();
        assertEquals("请选择收货地址", toast());
        assertFalse(form.isFinishing());
        assertEquals(before, rows("orders").size());
    }

    @Test
    public void payingFailsThroughBothStandInsAndTheOrderStaysUnpaid() {
        PayStyleActivity pay = submit(orderForm(101, 1));
        // The default pay option ends in a failure toast; ShadowToast.reset clears it so the next
        // toast check sees only the new one.
        click(pay, R.id.tv_pay_sure);
        await(() -> "支付失败".equals(toast()));
        ShadowToast.reset();

        click(pay, R.id.rb_pay_wechat);
        click(pay, R.id.tv_pay_sure);
        Intent[] wx = new Intent[1];
        // Started intents are polled until one targets WXPayEntryActivity; any other intent taken
        // on the way is dropped.
        await(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent().getClassName().equals(WXPayEntryActivity.class.getName())) wx[0] = i;
            return wx[0] != null;
        });
        open(WXPayEntryActivity.class, wx[0]);
        // Opening it reports failure, the pay screen stays open and the order keeps status 0,
        // which the order list shows as unpaid.
        assertEquals("支付失败", toast());
        assertFalse(pay.isFinishing());
        assertEquals(0, lastOrder().getIntValue("status"));

        OrderActivity orders = open(OrderActivity.class);
        await(() -> count(orders, R.id.lv_order) > 0);
        assertTrue(screen(orders).contains("待付款"));
    }

    /**
     * With the PaidAlipay shadow installed, the same default pay option must close the pay screen
     * and toast success.
     */
    @Test
    @Config(shadows = PaidAlipay.class)
    public void aPaidAnswerClosesThePayScreen() {
        PayStyleActivity pay = submit(orderForm(101, 1));
        click(pay, R.id.tv_pay_sure);
        await(pay::isFinishing);
        assertEquals("支付成功", toast());
    }
}
