package com.tordarel.haifruit.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.ServerTestBase;
import com.tordarel.haifruit.ui.MainActivity;
import com.tordarel.haifruit.ui.activity.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Server;

/** Steps a user takes (type, click, follow the screen a click opens) and a look at the stub server's rows. */
public abstract class UserSteps extends ServerTestBase {

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks, then lets the main looper run (ButterKnife ignores a second click until it has). */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }

    protected static Intent started(Activity a, Class<?> cls) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the screen that the last click on a started, as a user lands on it. */
    protected static <T extends Activity> T follow(Activity a, Class<T> cls) {
        return open(cls, started(a, cls));
    }

    /** The app from its start, on the My tab. */
    protected static MainActivity myTab() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_my);
        return main;
    }

    /** Signs in through the login screen and lands on the screen it opens (its controller, to leave and come back). */
    protected static ActivityController<MainActivity> signInApp(String phone, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        await(login::isFinishing);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started(login, MainActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    protected static MainActivity signIn(String phone, String password) {
        return signInApp(phone, password).get();
    }

    /** A field of the stub server's in-memory Store (its tables, "tokens", "codes"). */
    @SuppressWarnings("unchecked")
    protected static <T> T store(String field) {
        try {
            Field f = Server.class.getDeclaredField("store");
            f.setAccessible(true);
            Object store = f.get(null);
            Field g = store.getClass().getDeclaredField(field);
            g.setAccessible(true);
            return (T) g.get(store);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }


    protected static String code(String key) {
        return UserSteps.<Map<String, String>>store("codes").get(key);
    }

    protected static JSONObject user(String phone) {
        for (JSONObject u : rows("users")) if (phone.equals(u.getString("phone"))) return u;
        return null;
    }
}
