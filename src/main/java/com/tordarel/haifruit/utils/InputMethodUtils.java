/*
 * Walks a fixed list of private InputMethodManager fields by reflection and nulls each one that
 * holds a view whose context is the given one. Afterwards the manager no longer references that
 * context's views.
 */
package com.tordarel.haifruit.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/** Lets go of the views InputMethodManager keeps from a destroyed activity. */
public class InputMethodUtils {

    private static final String[] FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    public static void fixInputMethodManagerLeak(Context context) {
        if (context == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return;
        for (String name : FIELDS) {
            try {
                Field field = imm.getClass().getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                // Compares contexts by identity, so views belonging to other activities are left
                // untouched.
                if (value instanceof View && ((View) value).getContext() == context) {
                    field.set(imm, null);
                }
            } catch (Throwable ignored) {
                // field absent or not accessible on this platform version
            }
        }
    }
}
