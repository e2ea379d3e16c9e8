/*
 * Drives the logistics screen from an order card in the 待收货 tab and checks it against the server's
 * seeded orders. The logistics helper presses 查看物流 on a card and waits until the waybill line is
 * drawn. The first test checks the order and waybill numbers and the order of the trace lines. The
 * second ships a paid order with a plain HTTP post, then opens its trace.
 */
package com.tordarel.haifruit.order;

import static com.tordarel.haifruit.order.OrderTest.*;
import static org.junit.Assert.*;

import com.alibaba.fastjson.JSONObject;
import com.tordarel.haifruit.ServerTestBase;
import com.tordarel.haifruit.ui.activity.order.LogisticsActivity;
import com.tordarel.haifruit.ui.activity.order.OrderActivity;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Job 4 of issue 11: the order and waybill numbers and the trace from the server. */
public class LogisticsTest extends ServerTestBase {

    static LogisticsActivity logistics(OrderActivity a, String goods) {
        press(a, goods, "查看物流");
        LogisticsActivity l = follow(a, LogisticsActivity.class);
        await(() -> screen(l).contains("运  单  号"));
        return l;
    }

    @Test
    public void logisticsShowsTheNumbersAndTheTraceNewestFirst() {
        OrderActivity a = orders();
        tab(a, 3);
        String shown = screen(logistics(a, "赣南脐橙"));
        JSONObject o = order(301);
        assertTrue(shown, shown.contains("订  单  号：" + o.getString("orderNum") + "\n运  单  号：" + o.getString("expressNo") + "\n更新时间："));
        // indexOf gives -1 when a line is missing, so taken > 0 also proves the newest line is
        // there, and the chain of comparisons fixes newest-first order.
        int taken = shown.indexOf("快件已由顺丰速运揽收"), shipped = shown.indexOf("商家已发货"), paid = shown.indexOf("订单已付款");
        assertTrue(shown, taken > 0 && shipped > taken && paid > shipped);
    }

    @Test
    public void anOrderTheMerchantShipsMovesToReceiveWithItsTrace() throws Exception {
        OrderActivity a = orders();
        // Ships order 501 on the server, as a merchant would, so the tab pressed afterwards must
        // load the list again to show it under 待收货.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8686/order/ship").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("orderId=" + order(501).getString("id")).getBytes("UTF-8"));
        }
        assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("\"code\":1000"));
        tab(a, 3);
        assertEquals("待收货|砀山酥梨|5斤装|￥59.80|x2|邮费:￥10.00|共2件 合计￥69.80|申请售后|查看物流|确认收货", card(a, "砀山酥梨"));
        assertTrue(screen(logistics(a, "砀山酥梨")).contains("商家已发货"));
    }
}
