/*
 * Tests the after-sale request from a 待收货 card and the screens that show an order held in
 * after-sale. sale() opens the request form for order 301. The tests fill in reasons, text and
 * photos, then read the order's status and its sale object on the server. The last test checks
 * that the after-sale list recovers after a page fails to load.
 */
package com.tordarel.haifruit.order;

import static com.tordarel.haifruit.order.OrderTest.*;
import static com.tordarel.haifruit.order.ReviewTest.pickPhotos;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.ServerTestBase;
import com.tordarel.haifruit.ui.activity.order.OrderActivity;
import com.tordarel.haifruit.ui.activity.order.OrderDetailActivity;
import com.tordarel.haifruit.ui.activity.order.SaleActivity;
import com.tordarel.haifruit.ui.activity.order.SaleListActivity;
import com.tordarel.haifruit.ui.activity.order.SeeInvoiceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 7 of issue 11: after-sale from an order; my after-sales and the invoice from the order detail. */
public class SaleTest extends ServerTestBase {

    static SaleActivity sale() {
        OrderActivity a = orders();
        tab(a, 3);
        press(a, "赣南脐橙", "申请售后");
        return follow(a, SaleActivity.class);
    }

    @Test
    public void afterSaleIsHeldAndReachedFromTheOrderDetail() throws Exception {
        SaleActivity s = sale();
        // The refund equals the order total: goods at 49.90 plus postage of 10.00.
        assertTrue(screen(s).contains("退款金额：￥59.90"));
        s.findViewById(R.id.tv_call_phone).performClick();
        Intent dial = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:400-800-1234", dial.getAction() + " " + dial.getData());
        GridView reasons = s.findViewById(R.id.gv_refund_resion);
        reasons.getChildAt(0).performClick();
        // Reasons 0 and 2 are ticked, and the server receives them joined by a comma in grid
        // order.
        reasons.getChildAt(2).performClick();
        ((EditText) s.findViewById(R.id.et_refund_resion)).setText("三个坏了");
        pickPhotos(s, R.id.gv_refund_phone, 2);
        s.findViewById(R.id.tv_apply_sale).performClick();
        await(s::isFinishing);

        JSONObject o = order(301), held = o.getJSONObject("sale");
        // Status 6 marks an order held in after-sale; its card shows 售后中 with no buttons.
        assertEquals(6, o.getIntValue("status"));
        assertEquals("包装坏了,水果烂了|三个坏了|2", held.getString("reasons") + "|" + held.getString("content") + "|" + held.getString("img").split(",").length);

        // A fresh trip through orders() loads the list again with the new status.
        OrderActivity a = orders();
        assertEquals("售后中|赣南脐橙|5斤装|￥49.90|x1|邮费:￥10.00|共1件 合计￥59.90", card(a, "赣南脐橙"));
        cardView(a, "赣南脐橙").performClick();
        OrderDetailActivity detail = follow(a, OrderDetailActivity.class);
        assertTrue(screen(detail).contains("售后中"));
        detail.findViewById(R.id.tv_detail_sale).performClick();
        SaleListActivity sales = follow(detail, SaleListActivity.class);
        await(() -> list(sales).contains("赣南脐橙"));
        // Counts the 合计 lines, one per card: splitting on 合计 gives one more piece than there are
        // matches.
        assertEquals(1, texts(sales.findViewById(R.id.lv_order)).split("合计").length - 1);
        detail.findViewById(R.id.tv_detail_invoice).performClick();
        assertTrue(screen(follow(detail, SeeInvoiceActivity.class)).contains("发票类型：电子发票"));
    }

    @Test
    public void neitherReasonNorTextToastsAndOnlyTheShownPhotosAreSent() throws Exception {
        SaleActivity s = sale();
        s.findViewById(R.id.tv_apply_sale).performClick();
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        settle();
        // The order keeps its status of 2 because the form sent nothing.
        assertEquals(2, order(301).getIntValue("status"));

        GridView photos = s.findViewById(R.id.gv_refund_phone);
        pickPhotos(s, R.id.gv_refund_phone, 3);
        pickPhotos(s, R.id.gv_refund_phone, 5);
        photos.getChildAt(1).findViewById(R.id.img_delete).performClick();
        settle();
        // 3 + 5 = 8 picked, deleting one leaves 7, and the add tile makes 8 children.
        assertEquals("seven photos and one add tile", 8, photos.getChildCount());
        ((android.widget.GridView) s.findViewById(R.id.gv_refund_resion)).getChildAt(5).performClick();
        s.findViewById(R.id.tv_apply_sale).performClick();
        await(s::isFinishing);
        JSONObject held = order(301).getJSONObject("sale");
        // An empty text is accepted once a reason is picked, and it arrives as empty content.
        assertEquals("没有收到|", held.getString("reasons") + "|" + held.getString("content"));
        assertEquals(7, held.getString("img").split(",").length);
    }

    @Test
    public void aPageThatFailedLoadsOnTheNextLoadMore() throws Exception {
        login("13800000001", "123456");
        // Adds 16 copies held in after-sale with distinct ids, one more than the first page of 15
        // holds.
        for (int i = 0; i < 16; i++) {
            JSONObject o = (JSONObject) order(301).clone();
            o.put("id", "s" + i);
            o.put("status", 6);
            rows("orders").add(o);
        }
        SaleListActivity sales = open(SaleListActivity.class);
        RecyclerView list = sales.findViewById(R.id.lv_order);
        SmartRefreshLayout smart = sales.findViewById(R.id.smart_order);
        await(() -> list.getAdapter().getItemCount() == 15);
        settle();
        // Removing the route makes the next page request fail; the finally block puts it back even
        // if the assertion throws.
        Object getOrder = routes().remove("order/getOrder");
        try {
            assertTrue(smart.autoLoadMore());
            await(() -> !smart.isLoading());
        } finally {
            routes().put("order/getOrder", getOrder);
        }
        // The failed page was not counted, so this load-more asks for it again and brings the
        // sixteenth row.
        assertTrue(smart.autoLoadMore());
        await(() -> list.getAdapter().getItemCount() == 16);
    }
}
