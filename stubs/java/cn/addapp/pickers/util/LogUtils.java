// Small working replacement for AndroidPicker's LogUtils: error lines go to Android's log.
package cn.addapp.pickers.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void error(String message) {
        error("AndroidPicker", message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
