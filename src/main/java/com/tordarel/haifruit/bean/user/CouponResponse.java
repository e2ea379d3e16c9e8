/*
 * Concrete BaseList of Coupon items, unlike UserCouponResponse's BaseListResponse wrapper.
 */
package com.tordarel.haifruit.bean.user;

import com.tordarel.haifruit.bean.BaseList;

public class CouponResponse extends BaseList<Coupon> {
}
