/*
 * Backs a grid of text labels where each tap flips one label between chosen and not chosen. The
 * chosen rows are held as positions in a set; getView paints each row green or grey from that set,
 * and getSelectedList maps the positions back to strings in list order.
 */
package com.tordarel.haifruit.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.base.SimpleBaseAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * After-sale reason labels in a grid; a tap toggles a label, several may be chosen.
 */
public class LabelAdapter extends SimpleBaseAdapter<String> {
    /**
     * Holds positions, not strings, so two equal labels in different rows are chosen
     * independently.
     */
    private final Set<Integer> selected = new HashSet<>();

    public LabelAdapter(List<String> list, Context context) {
        super(list, context);
    }

    /** The chosen labels, in list order. */
    public List<String> getSelectedList() {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (selected.contains(i)) result.add(mList.get(i));
        }
        return result;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_order_label, parent, false);
        }
        TextView tv = (TextView) convertView;
        boolean checked = selected.contains(position);
        tv.setText(mList.get(position));
        tv.setBackgroundResource(checked ? R.drawable.order_green_r4 : R.drawable.order_grey_r4);
        tv.setTextColor(ContextCompat.getColor(context, checked ? R.color.white : R.color.black));
        tv.setOnClickListener(v -> {
            // remove returns false when the position was absent, so one call both unchecks a
            // chosen row and detects that it must be added; notifyDataSetChanged then repaints
            // every row.
            if (!selected.remove(position)) selected.add(position);
            notifyDataSetChanged();
        });
        return tv;
    }
}
