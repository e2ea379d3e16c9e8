package com.tordarel.haifruit.api;

import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.user.CouponResponse;
import com.tordarel.haifruit.bean.user.UserCouponResponse;
import com.tordarel.haifruit.manage.BaseUICallBack;

public class CouponAPI {

    /** Coupons that points can buy (a page). */
    public static void getCouponList(int current, BaseUICallBack<CouponResponse> callBack) {
        ApiRequest.post("coupon/getCouponList", callBack, "current", current);
    }

    /** Buys coupon id with points. */
    public static void getCoupon(int id, BaseUICallBack<BaseResponse> callBack) {
        ApiRequest.post("coupon/getCoupon", callBack, "id", id);
    }

    public static void getCouponListByUserId(BaseUICallBack<UserCouponResponse> callBack) {
        ApiRequest.post("coupon/getCouponListByUserId", callBack);
    }

    /** The user's coupons usable on a subtotal of money. */
    public static void getUseCoupon(int shopId, double money, BaseUICallBack<UserCouponResponse> callBack) {
        ApiRequest.post("coupon/getUseCoupon", callBack, "shopId", shopId, "money", money);
    }
}
