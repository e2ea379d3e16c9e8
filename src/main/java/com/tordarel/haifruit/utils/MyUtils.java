/*
 * Static helpers used across screens, loosely grouped into starting activities, view and window
 * tweaks, text and money formatting, and preferences. Every opener funnels through start, which
 * adds the new-task flag for non-activity contexts. No helper keeps state of its own; isLogin
 * depends on AuthManager and opens the sign-in screen as a side effect.
 */
package com.tordarel.haifruit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tordarel.haifruit.manage.AuthManager;
import com.tordarel.haifruit.ui.activity.login.LoginActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.iwf.photopicker.PhotoPicker;

public class MyUtils {

    /** The key every screen reads a single extra under. */
    public static final String KEY = "";

    public static void openActivity(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    public static void openActivity(Context context, Class<?> cls, String value) {
        // The String, int and Parcelable overloads differ only in the putExtra type, so the
        // receiving screen must read KEY with the matching getter.
        start(context, new Intent(context, cls).putExtra(KEY, value));
    }

    public static void openActivity(Context context, Class<?> cls, int value) {
        start(context, new Intent(context, cls).putExtra(KEY, value));
    }

    public static void openActivity(Context context, Class<?> cls, Parcelable value) {
        start(context, new Intent(context, cls).putExtra(KEY, value));
    }

    public static void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // The bundle's entries are copied in as separate extras rather than nested, and a null
        // bundle starts the screen with none.
        if (bundle != null) intent.putExtras(bundle);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** False (and the sign-in screen opens) when no one is signed in. */
    public static boolean isLogin(Context context) {
        // Any non-null result from geteAuth counts as signed in; nothing else about it is checked
        // here.
        if (AuthManager.geteAuth(context) != null) return true;
        openActivity(context, LoginActivity.class);
        return false;
    }

    /** Finds the SmartRefreshLayout at or under view and lets context answer refresh and load-more. */
    public static void pull(View view, Context context) {
        SmartRefreshLayout srl = findRefresh(view);
        if (srl == null) return;
        // The combined listener is checked first because it also satisfies OnRefreshListener; with
        // neither, the layout keeps whatever listeners it had.
        if (context instanceof OnRefreshLoadMoreListener) {
            srl.setOnRefreshLoadMoreListener((OnRefreshLoadMoreListener) context);
        } else if (context instanceof OnRefreshListener) {
            srl.setOnRefreshListener((OnRefreshListener) context);
        }
    }

    /** dp: the height of the fixed bar above the list; the layout itself places the list below it. */
    public static void pull(View view, Context context, int dp) {
        pull(view, context);
    }

    private static SmartRefreshLayout findRefresh(View view) {
        // Depth-first: the view itself, then each child subtree in order, so the first layout met
        // in that order is used.
        if (view instanceof SmartRefreshLayout) return (SmartRefreshLayout) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SmartRefreshLayout found = findRefresh(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** "￥12.00" */
    public static String getMoney(Context context, double money) {
        // The sign goes before the whole formatted number, so -3.5 gives "￥-3.50".
        return "￥" + getMoneys(context, money);
    }

    /** "12.00": no sign, no grouping, so Double.valueOf reads it back. */
    public static String getMoneys(Context context, double money) {
        // Locale.US keeps a point as the separator regardless of device language: 12 gives "12.00"
        // and 3.456 gives "3.46".
        return String.format(Locale.US, "%.2f", money);
    }

    public static void saveSp(Context context, String file, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so
        // getSp sees the new value immediately.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** "" when nothing is stored. */
    public static String getSp(Context context, String file, String key) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    public static boolean containsEmoji(String source) {
        if (TextUtils.isEmpty(source)) return false;
        // Steps by code point, so a surrogate pair is checked as one character and never split in
        // half.
        for (int i = 0; i < source.length(); ) {
            int cp = source.codePointAt(i);
            if (isEmoji(cp)) return true;
            i += Character.charCount(cp);
        }
        return false;
    }

    private static boolean isEmoji(int cp) {
        // The first test has no upper bound, so every code point from that value up counts; the
        // rest are closed ranges and single values.
        return cp >= 0x1F000
                || (cp >= 0x2600 && cp <= 0x27BF)
                || (cp >= 0x2B00 && cp <= 0x2BFF)
                || (cp >= 0x2300 && cp <= 0x23FF)
                || (cp >= 0xFE00 && cp <= 0xFE0F)
                || cp == 0x200D || cp == 0x20E3 || cp == 0x3030 || cp == 0x303D
                || cp == 0x00A9 || cp == 0x00AE || cp == 0x2122;
    }

    /** Splits "a,b,c"; an empty list for null or "". */
    public static List<String> getListStringSplitValue(String value) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(value)) return list;
        // split drops trailing empty parts and the trim check drops blank ones: " a, ,b,," gives
        // [a, b].
        for (String s : value.split(",")) {
            if (!TextUtils.isEmpty(s.trim())) list.add(s.trim());
        }
        return list;
    }

    /** Joins with ","; "" for null or an empty list. */
    public static String getStringSplitValue(List<?> list) {
        if (list == null || list.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (Object o : list) {
            // Null elements are skipped without leaving an empty slot: [a, null, b] gives "a,b".
            if (o == null) continue;
            if (sb.length() > 0) sb.append(',');
            sb.append(o);
        }
        return sb.toString();
    }

    public static int getScreenWith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest for positive sizes: 10 dp at density 2.625
        // is 26.25 px, which becomes 26.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        // Without a focused view, the decor view still supplies the window token the hide call
        // needs.
        if (view == null) view = activity.getWindow().getDecorView();
        hideKeyboard(view);
    }

    public static void hideKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void callDial(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed.
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /** The photo picker answers an ArrayList<String> of paths under "SELECTED_PHOTOS". */
    public static void startPhotoPicker(Activity activity, int maxCount, int requestCode) {
        // A count below 1 is raised to 1, and the camera tile is hidden from the picker grid.
        PhotoPicker.builder().setPhotoCount(Math.max(1, maxCount)).setShowCamera(false).start(activity, requestCode);
    }

    /** The app's cache folder (external when mounted) / uniqueName, made if missing. */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        File base = null;
        // External cache is tried only when storage is mounted, and getExternalCacheDir can still
        // return null, which falls back to the internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalCacheDir();
        }
        if (base == null) base = context.getCacheDir();
        File dir = new File(base, uniqueName);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /** A full-width popup at the bottom that dims the window while shown. */
    public static PopupWindow initPopupWindow(final Activity activity, View view) {
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set because outside touches only dismiss a PopupWindow that has
        // one on some platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        // Dimming follows the content view's attachment, so it turns on when the popup shows and
        // returns to full brightness however the popup is dismissed.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                setBackgroundAlpha(activity, 0.5f);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                setBackgroundAlpha(activity, 1f);
            }
        });
        return popupWindow;
    }

    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Window alpha fades the whole activity window: 0.5 is half, 1 is fully opaque.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public static <T> FlowableTransformer<T, T> applySchedulers() {
        // Upstream work subscribes on the IO pool and results arrive on the main thread; apply
        // with compose on a Flowable.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Narrows each tab (and so its indicator) by leftDp/rightDp margins. */
    public static void setTabLine(Context context, TabLayout tab, int leftDp, int rightDp) {
        // Relies on TabLayout's first child being the LinearLayout strip of tab views; any other
        // structure makes this a no-op.
        if (tab.getChildCount() == 0 || !(tab.getChildAt(0) instanceof LinearLayout)) return;
        LinearLayout strip = (LinearLayout) tab.getChildAt(0);
        int left = dip2px(context, leftDp);
        int right = dip2px(context, rightDp);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
            // Zero width with weight 1 splits the strip evenly among tabs, and the margins are
            // then taken out of each share.
            params.width = 0;
            params.weight = 1;
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    public static void setWebviewSetting(WebSettings settings, String cachePath) {
        // JavaScript, DOM storage and the database are enabled for the page's scripts, with the
        // database kept under the given cache folder.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDatabasePath(cachePath);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // A wide viewport with overview mode lets the page lay out at its own width and fit the
        // screen on load.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
    }
}
