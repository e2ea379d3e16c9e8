/*
 * Carries an authentication result: a token string, a numeric id kept as a long, and a nested
 * UserBean with the profile and coupon count; plain fields with accessors, nothing parsed or
 * checked here.
 */
package com.tordarel.haifruit.bean.user;

public class Auth {
    private String access_token;
    private long access_id;
    private UserBean user;

    public Auth() {
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getAccess_id() {
        return access_id;
    }

    public void setAccess_id(long access_id) {
        this.access_id = access_id;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
