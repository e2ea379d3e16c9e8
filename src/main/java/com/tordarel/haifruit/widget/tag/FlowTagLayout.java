/*
 * Builds one child view per adapter item and places the children left to right, wrapping to a new
 * line when the next one would pass the inner width. A density-scaled gap separates tags and
 * lines. An adapter observer rebuilds every child on any data change, while a list of selected
 * positions outlives the rebuild and is applied again. Taps go through onTagClick, which updates
 * that list in single mode, marks each child again and reports a copy. onMeasure and onLayout
 * apply the same wrap test when the laid-out width equals the measured one, so the measured height
 * fits the placement.
 */
package com.tordarel.haifruit.widget.tag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out the adapter's views as tags that wrap to new lines. In single checked mode a tap selects
 * only that tag, marks the views selected and reports the selection.
 */
public class FlowTagLayout extends ViewGroup {

    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;

    public interface OnTagSelectListener {
        void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList);
    }

    private ListAdapter mAdapter;
    private DataSetObserver mObserver;
    private OnTagSelectListener mOnTagSelectListener;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    private final List<Integer> mSelected = new ArrayList<>();
    private int mSpacing;

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 10dp gap is 30px on a density-3.0 screen. It is used both between tags on a line and
        // between lines.
        mSpacing = (int) (10 * getResources().getDisplayMetrics().density);
    }

    public void setTagCheckedMode(int mode) {
        mTagCheckMode = mode;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        mOnTagSelectListener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unhooked first, so its later changes no longer rebuild this layout.
        if (mAdapter != null && mObserver != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        // Selections are cleared on every setAdapter call, even when the same adapter is passed
        // again.
        mSelected.clear();
        if (adapter != null) {
            mObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    reload();
                }

                @Override
                public void onInvalidated() {
                    reload();
                }
            };
            adapter.registerDataSetObserver(mObserver);
        }
        reload();
    }

    private void reload() {
        removeAllViews();
        if (mAdapter == null) return;
        int count = mAdapter.getCount();
        // The loop walks backwards so that removing by index does not skip the next entry.
        // Positions past a shrunk adapter are dropped; for example, a count of 3 removes a kept 4.
        for (int i = mSelected.size() - 1; i >= 0; i--) {
            if (mSelected.get(i) >= count) mSelected.remove(i);
        }
        for (int i = 0; i < count; i++) {
            final int position = i;
            // No convertView is passed, so each reload inflates fresh children to replace the ones
            // just removed.
            View child = mAdapter.getView(i, null, this);
            if (mSelected.contains(i)) child.setSelected(true);
            // The listener captures the adapter position, which stays valid until the next rebuild
            // replaces it.
            child.setOnClickListener(v -> onTagClick(position));
            addView(child);
        }
    }

    private void onTagClick(int position) {
        // In any other mode the list is left unchanged, but the children are still marked from it
        // and the listener still hears the tap.
        if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
            mSelected.clear();
            mSelected.add(position);
        }
        // Child index i matches adapter position i because reload adds exactly one child per item,
        // in order.
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(mSelected.contains(i));
        if (mOnTagSelectListener != null) {
            // The listener gets a copy, so changing what it receives leaves mSelected alone.
            mOnTagSelectListener.onItemSelect(this, position, new ArrayList<>(mSelected));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, every tag stays on a single line.
        int maxLine = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            // A tag wraps only when the line already holds one, so a tag wider than the line still
            // gets placed. For example, with maxLine 300 and spacing 30, a line of 200 plus a
            // 100-wide tag gives 330, which wraps.
            if (lineWidth > 0 && lineWidth + mSpacing + cw > maxLine) {
                width = Math.max(width, lineWidth);
                height += lineHeight + mSpacing;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? mSpacing : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY takes the given width, AT_MOST caps the content width at it, and UNSPECIFIED
        // keeps the content width.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : Math.min(width, widthMode == MeasureSpec.AT_MOST ? widthSize : width),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            // This is the same test as in onMeasure: the first tag on a line is never moved down,
            // even if it overflows.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + mSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
