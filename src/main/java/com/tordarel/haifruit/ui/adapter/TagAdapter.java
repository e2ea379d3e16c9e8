/*
 * Backs a grid of size names with at most one highlighted: getView compares each row index with
 * the stored position, and setPosition moves the highlight and redraws the whole grid.
 */
package com.tordarel.haifruit.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.base.SimpleBaseAdapter;
import com.tordarel.haifruit.bean.tree.GoodsSizeBean;

import java.util.List;

/**
 * Size tags of the specification dialog; the size at {@link #setPosition(int)} is highlighted.
 */
public class TagAdapter extends SimpleBaseAdapter<GoodsSizeBean> {
    /**
     * -1 matches no row, so nothing is highlighted until setPosition is called.
     */
    private int position = -1;

    public TagAdapter(List<GoodsSizeBean> list, Context context) {
        super(list, context);
    }

    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_tag, parent, false);
        }
        TextView tv = (TextView) convertView;
        boolean checked = i == position;
        tv.setText(mList.get(i).getSizeName());
        // Also sets the view's selected state, so anything in the item layout that reads that
        // state reacts alongside the explicit background and text color.
        tv.setSelected(checked);
        tv.setBackgroundResource(checked ? R.drawable.order_green_r4 : R.drawable.order_grey_r4);
        tv.setTextColor(ContextCompat.getColor(context, checked ? R.color.white : R.color.black));
        return tv;
    }
}
