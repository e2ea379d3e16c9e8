package com.tordarel.haifruit.login;

import com.alibaba.fastjson.JSONObject;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.ServerTestBase;
import com.tordarel.haifruit.ui.MainActivity;
import com.tordarel.haifruit.ui.activity.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/** Steps of the sign-in and My tab tests (signing in to the app, the My tab) and a look at the stub server's codes and users. */
public abstract class UserSteps extends ServerTestBase {

    protected static void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }

    /** The app from its start, on the My tab. */
    protected static MainActivity myTab() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_my);
        return main;
    }

    /** Signs in through the login screen and lands on the screen it opens (its controller, to leave and come back). */
    protected static ActivityController<MainActivity> signInApp(String phone, String password) {
        LoginActivity login = login(phone, password);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started(login, MainActivity.class)).setup();
        idle();
        return main;
    }

    protected static MainActivity signIn(String phone, String password) {
        return signInApp(phone, password).get();
    }

    protected static String code(String key) {
        return UserSteps.<Map<String, String>>store("codes").get(key);
    }

    protected static JSONObject user(String phone) {
        for (JSONObject u : rows("users")) if (phone.equals(u.getString("phone"))) return u;
        return null;
    }
}
