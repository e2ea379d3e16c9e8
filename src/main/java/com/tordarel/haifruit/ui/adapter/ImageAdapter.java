/*
 * Builds each grid cell as a square ImageView whose side comes from the screen width and the
 * column count. It loads the path with Glide, and a tap opens BigImagePagerActivity with every
 * path and the tapped index.
 */
package com.tordarel.haifruit.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.base.SimpleBaseAdapter;
import com.tordarel.haifruit.ui.activity.order.BigImagePagerActivity;
import com.tordarel.haifruit.utils.GlideUtils;
import com.tordarel.haifruit.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Review photos in a grid of square cells; a tap shows them full screen.
 */
public class ImageAdapter extends SimpleBaseAdapter<String> {
    private int num = 3;

    public ImageAdapter(List<String> list, Context context) {
        super(list, context);
    }

    /** Number of grid columns; the cells are sized to fill the row. */
    public void setNum(int num) {
        // Values below 1 are raised to 1, which also keeps the division in getView from dividing
        // by zero.
        this.num = Math.max(1, num);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Subtracts 24dp of margin plus 6dp per gap between columns, then splits the rest. For
        // example, 3 columns on a 1080px screen at density 3 give (1080 - 108) / 3 = 324px.
        int size = (MyUtils.getScreenWith(context) - MyUtils.dip2px(context, 24 + 6 * (num - 1))) / num;
        iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setBackgroundResource(R.color.bg_grey);
        GlideUtils.load(context, iv, mList.get(position));
        iv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Copies the list into a new ArrayList for the extra, and sends the index as a String
            // because the pager parses its "position" extra from a String.
            bundle.putStringArrayList("imgurls", new ArrayList<>(mList));
            bundle.putString("position", String.valueOf(position));
            MyUtils.openActivity(context, BigImagePagerActivity.class, bundle);
        });
        return iv;
    }
}
