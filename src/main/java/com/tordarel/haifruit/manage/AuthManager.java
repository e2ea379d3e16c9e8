/*
 * Keeps the login record as a JSON string in the shared-preferences file named by
 * R.string.sp_setting, under the key auth_info. Every read parses the stored string again and also
 * assigns the result to mAuth. destroy stores an empty string, after which reads yield null,
 * getToken yields "" and getId yields 0. updateUser keeps the current id and token and replaces
 * only the user.
 */
package com.tordarel.haifruit.manage;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tordarel.haifruit.App;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.user.Auth;
import com.tordarel.haifruit.bean.user.UserBean;
import com.tordarel.haifruit.utils.MyUtils;

/**
 * 认证信息缓存管理
 */
public class AuthManager {

    /**
     * 缓存键
     */
    private static final String keys = "auth_info";

    /**
     * 当前登录人认证信息
     */
    private static Auth mAuth = new Auth();

    /**
     * <p>注销</p>
     * 废弃认证
     */
    public static void destroy(Context context) throws Exception {
        mAuth = new Auth();
        // The empty string makes getCacheAuth take its isEmpty branch and return null.
        MyUtils.saveSp(context, context.getString(R.string.sp_setting), keys, "");
    }

    /**
     * Token
     */
    public static String getToken(Context context) {
        // Each geteAuth call re-reads and re-parses the stored JSON, so a stored record is parsed
        // twice here.
        return geteAuth(context) == null ? "" : geteAuth(context).getAccess_token();
    }

    public static String getToken() {
        return getToken(App.getInstance());
    }

    /**
     * 认证信息
     */
    public static Auth geteAuth() {
        return geteAuth(App.getInstance());
    }

    public static Auth geteAuth(Context context) {
        return getCacheAuth(context);
    }

    /**
     * id
     */
    public static long getId(Context context) {
        // Returns 0 both when nothing is stored and when the stored id is already 0.
        return geteAuth(context) == null || 0 == geteAuth(context).getAccess_id() ? 0 : geteAuth(context).getAccess_id();
    }

    public static long getId() {
        return getId(App.getInstance());
    }

    /**
     * 获取缓存的认证信息
     */
    private static Auth getCacheAuth(Context context) {
        try {
            String mAuthStr = MyUtils.getSp(context,context.getString(R.string.sp_setting),keys);
            if (!TextUtils.isEmpty(mAuthStr)) {
                // mAuth changes only on a successful parse. An empty value or an exception returns
                // null and leaves mAuth as it was.
                mAuth = JSONObject.parseObject(mAuthStr, Auth.class);
            } else {
                return null;
            }
            return mAuth;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Id and token come from the App instance rather than the passed context. With nothing stored,
     * the new record gets id 0 and token "".
     */
    public static void updateUser(Context context, UserBean user) {
        Auth auth = new Auth();
        auth.setAccess_id(AuthManager.getId());
        auth.setAccess_token(AuthManager.getToken());
        auth.setUser(user);

        cacheAuth(context, auth);
    }


    public static void cacheAuth(Context context, Auth cacheAuth) {
        // Overwrites any previous value under the same key.
        MyUtils.saveSp(context,context.getString(R.string.sp_setting),keys,JSONObject.toJSONString(cacheAuth));
    }
}
