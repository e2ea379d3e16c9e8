/*
 * Callback for a payment outcome: call() on success, fail() on failure.
 */
package com.tordarel.haifruit.pay;

public interface PayCallBack {

    //支付成功
    void call();

    //支付失败
    void fail();
}
