/*
 * Callback for a pay result: success, an error with its code, or cancellation.
 */
package com.tordarel.haifruit.pay.wx;

public interface WXPayResultCallBack {
    //支付成功
    void onSuccess();

    //支付失败
    void onError(int error_code);

    //支付取消
    void onCancel();
}
