/*
 * Envelope whose data is one CartBean, the type that CartAPI.getCartList replies with.
 */
package com.tordarel.haifruit.bean.cart;

import com.tordarel.haifruit.bean.BaseResponse;

public class CartResponse extends BaseResponse<CartBean> {
}
