package com.tordarel.haifruit.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The live activities, in the order they started. */
public class ActivityGroupUtils {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!ACTIVITIES.contains(activity)) ACTIVITIES.add(activity);
    }

    public static void removeActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /** Whether this is the last started of the screens still open, the one in front. */
    public static boolean isTop(Activity activity) {
        for (int i = ACTIVITIES.size() - 1; i >= 0; i--)
            if (!ACTIVITIES.get(i).isFinishing()) return ACTIVITIES.get(i) == activity;
        return false;
    }

    public static void finishAllActivity() {
        List<Activity> copy = new ArrayList<>(ACTIVITIES);
        ACTIVITIES.clear();
        for (Activity activity : copy) {
            if (!activity.isFinishing()) activity.finish();
        }
    }
}
