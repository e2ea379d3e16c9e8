/*
 * Holds the list, the context and an inflater made once from that context for subclasses.
 */
package com.tordarel.haifruit.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** A BaseAdapter over a list; subclasses write getView with mInflater and mList. */
public abstract class SimpleBaseAdapter<T> extends BaseAdapter {

    protected List<T> mList;
    protected Context context;
    protected LayoutInflater mInflater;

    public SimpleBaseAdapter(List<T> list, Context context) {
        // The given list is kept, not copied, so a caller that changes it must then call
        // notifyDataSetChanged. A null list becomes an empty one with a count of 0.
        this.mList = list == null ? new ArrayList<T>() : list;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids shift when items are inserted or removed.
        return position;
    }
}
