/*
 * Order endpoints, each a form post through ApiRequest.post: paged listing by type and status,
 * cancle, delete and sure on an order id, creation of ordinary and seckill orders, applySale and
 * the trade lookup.
 */
package com.tordarel.haifruit.api;

import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.order.OrderListResponse;
import com.tordarel.haifruit.bean.user.TradeResponse;
import com.tordarel.haifruit.manage.BaseUICallBack;

public class OrderAPI {

    /** status: the OrderStatus tab (0 all, 1 unpaid, 2 paid, 3 shipped, 4 to review, 6 after-sale). */
    public static void getOrder(int current, int orderType, int status, BaseUICallBack<OrderListResponse> callBack) {
        // All three ints are always sent, so status 0 reaches the server as a real value.
        ApiRequest.post("order/getOrder", callBack, "current", current, "orderType", orderType, "status", status);
    }

    public static void cancle(String orderId, BaseUICallBack<BaseResponse> callBack) {
        // orderId is a String; if it is null it is dropped, and the request goes out with no order
        // id at all.
        ApiRequest.post("order/cancle", callBack, "orderId", orderId);
    }

    public static void delete(String orderId, BaseUICallBack<BaseResponse> callBack) {
        ApiRequest.post("order/delete", callBack, "orderId", orderId);
    }

    public static void sure(String orderId, BaseUICallBack<BaseResponse> callBack) {
        ApiRequest.post("order/sure", callBack, "orderId", orderId);
    }

    /** goods: [{"num":"2","sizeId":"7"},...]; data = the new order id. */
    public static void create(int addressId, int couponId, int orderType, String goods, String remark,
                              BaseUICallBack<BaseResponse> callBack) {
        // goods must be JSON text already built by the caller; it is posted as one form field, not
        // as nested fields.
        ApiRequest.post("order/create", callBack, "addressId", addressId, "couponId", couponId, "orderType", orderType,
                "goods", goods, "remark", remark);
    }

    public static void createSeckill(int addressId, int couponId, int orderType, int specialId, int sizeId, int num,
                                     String remark, BaseUICallBack<BaseResponse> callBack) {
        // Posts one item by specialId and sizeId with its num, in place of the goods JSON that
        // create takes.
        ApiRequest.post("order/createSeckill", callBack, "addressId", addressId, "couponId", couponId,
                "orderType", orderType, "specialId", specialId, "sizeId", sizeId, "num", num, "remark", remark);
    }

    public static void applySale(String orderId, String reasons, String content, String img,
                                 BaseUICallBack<BaseResponse> callBack) {
        // img is a single String field, and any null among the four Strings is left out.
        ApiRequest.post("order/applySale", callBack, "orderId", orderId, "reasons", reasons, "content", content, "img", img);
    }

    public static void trade(String orderId, BaseUICallBack<TradeResponse> callBack) {
        ApiRequest.post("order/trade", callBack, "orderId", orderId);
    }
}
