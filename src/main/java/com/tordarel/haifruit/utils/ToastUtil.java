/*
 * Both public methods go through show. It drops empty messages and does nothing before the App
 * instance exists, then shows the toast on the main thread, or posts it there through a shared
 * main-looper Handler.
 */
package com.tordarel.haifruit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.tordarel.haifruit.App;

/** Toasts on the main thread with the application context. */
public class ToastUtil {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        if (TextUtils.isEmpty(msg)) return;
        final Context context = App.getInstance();
        if (context == null) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            // Toast needs a Looper thread, so calls from worker threads are handed to the main
            // thread.
            HANDLER.post(() -> Toast.makeText(context, msg, duration).show());
        }
    }
}
