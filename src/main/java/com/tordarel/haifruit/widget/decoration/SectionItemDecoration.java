/*
 * Reserves a header-height gap above every item whose section differs from the item before it, and
 * draws the section name in that gap. The topmost visible item's header is also drawn over the
 * list at the top padding. When that item is the last row of its section, the next section's
 * header pushes the pinned one up. Positions index mData directly, so it must follow the adapter's
 * order; setData swaps it.
 */
package com.tordarel.haifruit.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.tordarel.haifruit.bean.city.City;

import java.util.List;

/** Draws City.getSection() as a header above the first row of each section, the current one pinned on top. */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {

    private List<City> mData;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int sectionHeight;
    private final int textLeft;

    public SectionItemDecoration(Context context, List<City> data) {
        this.mData = data;
        float density = context.getResources().getDisplayMetrics().density;
        sectionHeight = (int) (32 * density);
        textLeft = (int) (16 * density);
        bgPaint.setColor(Color.parseColor("#F5F5F5"));
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<City> data) {
        this.mData = data;
    }

    private String section(int position) {
        // Out-of-range positions, including NO_POSITION (-1) for a child being removed, give no
        // section and so no header.
        if (mData == null || position < 0 || position >= mData.size()) return null;
        City city = mData.get(position);
        return city == null ? null : city.getSection();
    }

    private boolean isFirstOfSection(int position) {
        String s = section(position);
        if (TextUtils.isEmpty(s)) return false;
        // Item 0 starts a section whenever it has one. For sections A, A, B, only positions 0 and
        // 2 get headers.
        return position == 0 || !s.equals(section(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, isFirstOfSection(position) ? sectionHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isFirstOfSection(position)) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The header sits directly above the child's top margin, filling the gap made by
            // getItemOffsets.
            int bottom = child.getTop() - lp.topMargin;
            drawHeader(c, left, right, bottom - sectionHeight, section(position));
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String s = section(position);
        if (TextUtils.isEmpty(s)) return;
        int top = parent.getPaddingTop();
        String next = section(position + 1);
        // The first visible row may be its section's last and end less than a header height below
        // the top. Then the pinned header follows that row's bottom upward and slides out as the
        // next header arrives. With a 96 px header, zero padding and the row's bottom at 60 px,
        // top becomes -36 px.
        if (next != null && !next.equals(s) && first.getBottom() < top + sectionHeight) {
            top = first.getBottom() - sectionHeight;
        }
        drawHeader(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, s);
    }

    private void drawHeader(Canvas c, int left, int right, int top, String text) {
        c.drawRect(left, top, right, top + sectionHeight, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Vertically centres the text within the header band.
        float baseline = top + (sectionHeight - fm.bottom - fm.top) / 2;
        c.drawText(text, left + textLeft, baseline, textPaint);
    }
}
