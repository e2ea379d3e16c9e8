/*
 * Measures and empties the app's internal and external cache folders, and clears Glide's memory
 * and disk caches. One shared instance serves all callers, and sizes are summed recursively over
 * every file found.
 */
package com.tordarel.haifruit.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/** Size and clearing of the app's caches (Glide's images and the cache folders). */
public class CacheUtil {

    private static final CacheUtil INSTANCE = new CacheUtil();

    public static CacheUtil getInstance() {
        return INSTANCE;
    }

    /** e.g. "1.25M" */
    public String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // Converts bytes to megabytes by dividing twice by 1024, so 1310720 bytes gives 1.25M.
        // Locale.US keeps a point as the decimal separator.
        return String.format(Locale.US, "%.2fM", size / 1024f / 1024f);
    }

    public void clearImageAllCache(Context context) {
        final Context app = context.getApplicationContext();
        // Glide clears its memory cache on the main thread and its disk cache off it, hence the
        // split. When this is called off the main thread, the memory cache is left as is.
        if (Looper.myLooper() == Looper.getMainLooper()) Glide.get(app).clearMemory();
        new Thread(() -> {
            try {
                Glide.get(app).clearDiskCache();
            } catch (Exception ignored) {
            }
            deleteChildren(app.getCacheDir());
            deleteChildren(app.getExternalCacheDir());
        }).start();
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) size += sizeOf(child);
        return size;
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            deleteChildren(child);
            // Children are emptied first because delete removes only empty directories; the cache
            // folders themselves are kept.
            child.delete();
        }
    }
}
