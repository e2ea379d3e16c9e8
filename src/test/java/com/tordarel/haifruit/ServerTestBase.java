package com.tordarel.haifruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tordarel.haifruit.manage.LocationManager;
import com.tordarel.haifruit.manage.OKHttpManager;
import com.tordarel.haifruit.ui.activity.login.LoginActivity;
import com.tordarel.haifruit.utils.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import stubserver.Server;

/** Starts stubs/server on this machine (the port that server_url names) around each test, freshly seeded. Holds the steps a user
 *  takes on a screen (type, click, follow the screen a click opens) and a look at the running server's state. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    @Before
    public void startServer() throws Exception {
        // Robolectric keeps statics from test to test; a fresh start of the app has a new bus, no location in memory, clicks on
        // and no kept-alive connection to the server of an earlier test
        setStatic(RxBus.class, "defaultInstance", null);
        setStatic(LocationManager.class, "mLocation", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        OKHttpManager.getmOkHttpCLient().connectionPool().evictAll();
        Server.start(8686);
    }

    private static void setStatic(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @After
    public void stopServer() {
        // runs what a click posted (ButterKnife re-enables clicks that way), so later tests' clicks go through
        idle();
        Server.stop();
    }

    /** A table of the running server (stubserver.Store keeps its rows in memory), live: a test reads and changes it. */
    @SuppressWarnings("unchecked")
    public static List<JSONObject> rows(String table) {
        try {
            Object tables = serverField("store");
            Method t = tables.getClass().getDeclaredMethod("t", String.class);
            t.setAccessible(true);
            return (List<JSONObject>) t.invoke(tables, table);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Adds a row of these keys and values to a server table, under the lock its handlers hold. */
    public static JSONObject row(String table, Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        synchronized (Server.class) {
            rows(table).add(o);
        }
        return o;
    }

    /** A field of the stub server's in-memory Store (its tables, "tokens", "codes"). */
    @SuppressWarnings("unchecked")
    public static <T> T store(String field) {
        try {
            Object store = serverField("store");
            Field g = store.getClass().getDeclaredField(field);
            g.setAccessible(true);
            return (T) g.get(store);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The folder where the running server keeps the files it was sent. */
    public static File uploadDir() {
        try {
            return (File) serverField("uploadDir");
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The stub server's calls by path: a test takes one out for a while, and the server refuses that call. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> routes() throws ReflectiveOperationException {
        return (Map<String, Object>) serverField("ROUTES");
    }

    private static Object serverField(String name) throws ReflectiveOperationException {
        Field field = Server.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /** Runs what the main looper has due: posted clicks, replies already in. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: replies come back through main-thread handlers. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    /** Waits until the app has no request out, then runs what their replies posted. (A test holds replies back by holding
     *  Server.class, the lock that the server's handlers take.) */
    public static void awaitReplies() {
        okhttp3.Dispatcher d = OKHttpManager.getmOkHttpCLient().dispatcher();
        await(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        idle();
    }

    /** Lets pending replies arrive when nothing visible marks their end. */
    public static void settle() {
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The texts of every shown TextView under the view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent());
    }

    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks, then lets the main looper run (ButterKnife ignores a second click until it has). */
    public static void click(Activity a, int id) {
        click(a.getWindow().getDecorView(), id);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen that the last click on a started; fails unless it is of this class. */
    public static Intent started(Activity a, Class<?> cls) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing opened", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Opens the screen that the last click on a started, as a user lands on it. */
    public static <T extends Activity> T follow(Activity a, Class<T> cls) {
        return open(cls, started(a, cls));
    }

    /** Signs in through the login screen as a user does; the token and user are then cached. Returns the finished login screen. */
    public static LoginActivity login(String phone, String password) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.tv_login);
        await(login::isFinishing);
        return login;
    }
}
