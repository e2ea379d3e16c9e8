/*
 * Reads and edits the cart through ApiRequest.post: getCartList fetches it, and the other calls
 * change it by cart id or goods id.
 */
package com.tordarel.haifruit.api;

import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.cart.CartResponse;
import com.tordarel.haifruit.manage.BaseUICallBack;

public class CartAPI {

    public static void getCartList(BaseUICallBack<CartResponse> callBack) {
        ApiRequest.post("cart/getCartList", callBack);
    }

    /** num 0 removes the line. */
    public static void getCartEdit(int cartId, int num, BaseUICallBack<BaseResponse> callBack) {
        ApiRequest.post("cart/getCartEdit", callBack, "cartId", cartId, "num", num);
    }

    public static void delMore(String cartIds, BaseUICallBack<BaseResponse> callBack) {
        // cartIds is one String sent as it is, so several ids must already be joined by the caller
        // in the form the server expects.
        ApiRequest.post("cart/delMore", callBack, "cartIds", cartIds);
    }

    /** Moves the lines' goods into the collections and drops the lines. */
    public static void collectMore(String cartIds, BaseUICallBack<BaseResponse> callBack) {
        ApiRequest.post("cart/collectMore", callBack, "cartIds", cartIds);
    }

    public static void addCart(int goodsId, int sizeId, int num, BaseUICallBack<BaseResponse> callBack) {
        // All three values are ints, so they are always sent, even when 0.
        ApiRequest.post("cart/addCart", callBack, "goodsId", goodsId, "sizeId", sizeId, "num", num);
    }
}
