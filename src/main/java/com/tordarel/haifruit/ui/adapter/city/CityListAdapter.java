/*
 * Feeds a RecyclerView of cities in which row 0 may hold a LocatedCity, drawn as a location row
 * whose text and tap depend on the locate state. updateLocateState swaps that row's city and flags
 * a state change. refreshLocationItem redraws row 0 only while it is the first visible row, so a
 * pending change waits until the list is back at the top. Taps go to the InnerListener: a city
 * row, or a location row after SUCCESS, reports the city; a location row in any other state asks
 * to locate again. scrollToSection and the redraw both need setLayoutManager to have been called.
 */
package com.tordarel.haifruit.ui.adapter.city;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.city.City;
import com.tordarel.haifruit.bean.city.HotCity;
import com.tordarel.haifruit.bean.city.LocatedCity;

import java.util.List;

/**
 * The city list: row 0 is the located city (when present), then one row per city.
 * Locate states: 123 locating, 132 located, 321 failed.
 */
public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.Holder> {

    public static final int LOCATING = 123;
    public static final int SUCCESS = 132;
    public static final int FAILURE = 321;

    /**
     * Both view types inflate the same layout; the type only chooses the text and the click
     * behaviour in onBindViewHolder.
     */
    private static final int TYPE_LOCATION = 1;
    private static final int TYPE_CITY = 2;

    private final Context mContext;
    private List<City> mData;
    private int locateState;
    /**
     * Set when a state change has not yet been drawn; it is cleared only when row 0 is actually
     * redrawn.
     */
    private boolean stateChanged;
    private InnerListener mInnerListener;
    private LinearLayoutManager mLayoutManager;

    public CityListAdapter(Context context, List<City> data, List<HotCity> hotData, int state) {
        this.mContext = context;
        this.mData = data;
        this.locateState = state;
    }

    public void setInnerListener(InnerListener listener) {
        this.mInnerListener = listener;
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        this.mLayoutManager = manager;
    }

    public void updateData(List<City> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /** Puts the new located city in row 0 and redraws it when the list is at the top. */
    public void updateLocateState(LocatedCity location, int state) {
        if (mData != null && !mData.isEmpty() && mData.get(0) instanceof LocatedCity) {
            // Only an existing location row is replaced; a list without one at index 0 is left as
            // is, though the new state is still recorded.
            mData.set(0, location);
        }
        // ORing with the old flag keeps a pending redraw. For example, LOCATING then SUCCESS while
        // scrolled away sets the flag; a second SUCCESS call still leaves it set, although the
        // state itself did not change.
        stateChanged = locateState != state || stateChanged;
        locateState = state;
        refreshLocationItem();
    }

    /** Redraws the location row after a state change, once it is on screen. */
    public void refreshLocationItem() {
        if (stateChanged && mLayoutManager != null && mLayoutManager.findFirstVisibleItemPosition() == 0) {
            stateChanged = false;
            notifyItemChanged(0);
        }
    }

    /** Scrolls to the first city of a side-bar section ("定位", "热门", "A".."Z", "#"). */
    public void scrollToSection(String index) {
        if (mData == null || TextUtils.isEmpty(index) || mLayoutManager == null) return;
        // Only the index's first character is compared with the start of each section; the first
        // matching row wins and is scrolled flush to the top.
        String key = index.substring(0, 1);
        for (int i = 0; i < mData.size(); i++) {
            String section = mData.get(i).getSection();
            if (!TextUtils.isEmpty(section) && section.startsWith(key)) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Decided by the element's type, not by a flag, so the location row exists only while the
        // data holds a LocatedCity at index 0.
        return position == 0 && mData.get(0) instanceof LocatedCity ? TYPE_LOCATION : TYPE_CITY;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.cp_list_item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        City city = mData.get(position);
        if (getItemViewType(position) == TYPE_LOCATION) {
            holder.name.setText(locateState == SUCCESS ? "当前定位：" + city.getName() : city.getName());
            holder.itemView.setOnClickListener(v -> {
                if (mInnerListener == null) return;
                // getAdapterPosition is read at tap time, so the reported index follows later
                // inserts or moves rather than the position the row was bound at.
                if (locateState == SUCCESS) mInnerListener.dismiss(holder.getAdapterPosition(), city);
                else mInnerListener.locate();
            });
        } else {
            holder.name.setText(city.getName());
            holder.itemView.setOnClickListener(v -> {
                if (mInnerListener != null) mInnerListener.dismiss(holder.getAdapterPosition(), city);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.cp_list_item_name);
        }
    }
}
