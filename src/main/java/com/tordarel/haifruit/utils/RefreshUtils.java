/*
 * Sets up RecyclerView layouts: a vertical list, optionally with a divider of a given thickness
 * and color, or a grid whose column count defaults to 2.
 */
package com.tordarel.haifruit.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tordarel.haifruit.widget.pull.DividerItemDecoration;

/** Layout managers (and dividers) for the app's RecyclerViews. */
public class RefreshUtils {

    public static void initList(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /** A vertical list with a dividerDp gap of colorRes between rows. */
    public static void initList(Context context, RecyclerView recyclerView, int dividerDp, int colorRes) {
        initList(context, recyclerView);
        // A zero or negative thickness adds no decoration; a positive one is converted to pixels
        // through dip2px.
        if (dividerDp > 0) {
            // Each call adds one more decoration rather than replacing an earlier one.
            recyclerView.addItemDecoration(new DividerItemDecoration(context,
                    MyUtils.dip2px(context, dividerDp), ContextCompat.getColor(context, colorRes)));
        }
    }

    public static void initGrid(Context context, RecyclerView recyclerView) {
        initGrid(context, recyclerView, 2);
    }

    public static void initGrid(Context context, RecyclerView recyclerView, int spanCount) {
        // spanCount must be at least 1; GridLayoutManager rejects smaller values.
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
    }
}
