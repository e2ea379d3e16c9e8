/*
 * Adapts a list of search history entries to single-text rows showing each keyword, reusing row
 * views that the list view passes back.
 */
package com.tordarel.haifruit.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.base.SimpleBaseAdapter;
import com.tordarel.haifruit.bean.db.SearchHistoryModel;

import java.util.List;

/**
 * Search history rows. Works on the caller's list itself, so the caller may refill it and notify.
 */
public class HistoryAdapter extends SimpleBaseAdapter<SearchHistoryModel> {

    public HistoryAdapter(List<SearchHistoryModel> list, Context context) {
        super(list, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no row to reuse. The text is set every time, so a reused row
        // shows the current keyword.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_search_history, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_history)).setText(mList.get(position).getKeyword());
        return convertView;
    }

    /**
     * add and clean change the list and notify in one step, so the list view redraws at once.
     */
    public void add(SearchHistoryModel model) {
        mList.add(model);
        notifyDataSetChanged();
    }

    public void clean() {
        mList.clear();
        notifyDataSetChanged();
    }
}
