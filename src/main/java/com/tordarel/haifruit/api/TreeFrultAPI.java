/*
 * Creates a sale-fruit order and looks up its trade, both through ApiRequest.post.
 */
package com.tordarel.haifruit.api;

import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.user.TradeResponse;
import com.tordarel.haifruit.manage.BaseUICallBack;

public class TreeFrultAPI {

    public static void createSaleFruit(int addressId, int couponId, String goods, int saleFruitId, String remark,
                                       BaseUICallBack<BaseResponse> callBack) {
        // goods is JSON text passed through as one field. addressId, couponId and saleFruitId are
        // always sent.
        ApiRequest.post("treeFrult/createSaleFruit", callBack, "addressId", addressId, "couponId", couponId,
                "goods", goods, "saleFruitId", saleFruitId, "remark", remark);
    }

    public static void trade(String orderNo, BaseUICallBack<TradeResponse> callBack) {
        // Keyed by orderNo, where OrderAPI.trade uses orderId.
        ApiRequest.post("treeFrult/trade", callBack, "orderNo", orderNo);
    }
}
