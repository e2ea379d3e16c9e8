/*
 * Pairs a User profile with a coupon count. The User stays null until setUser is called, and
 * couponNum starts at 0.
 */
package com.tordarel.haifruit.bean.user;

public class UserBean {
    private User user;
    private int couponNum;

    public UserBean() {
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }
}
