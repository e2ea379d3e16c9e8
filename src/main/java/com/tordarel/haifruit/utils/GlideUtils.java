/*
 * Loads images into ImageViews through Glide after two checks. usable skips contexts that are null
 * or belong to a finishing or destroyed activity. resolve then turns the string into something
 * Glide can load: the string itself for full URLs and content or file URIs, a File for an existing
 * absolute path, or the server base joined with a relative key.
 */
package com.tordarel.haifruit.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.tordarel.haifruit.App;
import com.tordarel.haifruit.R;

import java.io.File;

/** Image loading; a server image key ("upload/a.png") is fetched from server_url. */
public class GlideUtils {

    public static void load(Context context, ImageView imageView, String url) {
        if (!usable(context)) return;
        request(context, url).into(imageView);
    }

    /** Shows placeholder while loading, and alone when url is empty. */
    public static void load(Context context, ImageView imageView, String url, int placeholder) {
        if (!usable(context)) return;
        if (TextUtils.isEmpty(url)) {
            // Clearing first cancels any pending request for this view, so an earlier load cannot
            // replace the placeholder when it finishes.
            Glide.with(context).clear(imageView);
            imageView.setImageResource(placeholder);
            return;
        }
        request(context, url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(imageView);
    }

    public static void loadCricle(Context context, ImageView imageView, String url) {
        if (!usable(context)) return;
        request(context, url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    private static RequestBuilder<android.graphics.drawable.Drawable> request(Context context, String url) {
        return Glide.with(context).load(resolve(url));
    }

    /** null for an empty value, a File for a local path, else an absolute URL. */
    public static Object resolve(String url) {
        if (TextUtils.isEmpty(url)) return null;
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:")
                || url.startsWith("content:")) {
            return url;
        }
        // A leading slash means a local file only if that file exists; otherwise the slashes are
        // stripped and the value is treated as a server key.
        if (url.startsWith("/") && new File(url).exists()) return new File(url);
        String base = App.getInstance().getString(R.string.server_url);
        while (url.startsWith("/")) url = url.substring(1);
        // Exactly one slash joins base and key: a base ending in a slash or not, with the key
        // "//a.png", both end in "/a.png".
        return base.endsWith("/") ? base + url : base + "/" + url;
    }

    private static boolean usable(Context context) {
        if (context == null) return false;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Glide.with rejects a destroyed activity, so such loads are dropped here instead.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
