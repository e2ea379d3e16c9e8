/*
 * List response of Coupon items, unlike CouponResponse, which extends BaseList.
 */
package com.tordarel.haifruit.bean.user;

import com.tordarel.haifruit.bean.BaseListResponse;

public class UserCouponResponse extends BaseListResponse<Coupon> {
}
