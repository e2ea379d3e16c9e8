package com.tordarel.haifruit.api;

import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.manage.BaseUICallBack;

public class PayAPI {

    /** data = the Alipay order-info string for a goods or recharge order. */
    public static void alipaySign(String orderId, BaseUICallBack<BaseResponse> callBack) {
        ApiRequest.post("pay/alipaySign", callBack, "orderId", orderId);
    }

    /** data = the WeChat PayReq fields as JSON text. */
    public static void wechatSign(String orderId, BaseUICallBack<BaseResponse> callBack) {
        ApiRequest.post("pay/wechatSign", callBack, "orderId", orderId);
    }
}
