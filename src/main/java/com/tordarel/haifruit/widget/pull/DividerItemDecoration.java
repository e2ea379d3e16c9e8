/*
 * Reserves a strip under every RecyclerView row and paints a filled rectangle into it.
 * getItemOffsets makes the gap and onDraw fills it, so both use the same height; the line spans
 * the list's width inside its horizontal padding.
 */
package com.tordarel.haifruit.widget.pull;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A line of the given height and colour below each row (default: 1px light grey). */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int height;

    public DividerItemDecoration(Context context) {
        this(context, 1, Color.parseColor("#EEEEEE"));
    }

    public DividerItemDecoration(Context context, int heightPx, int color) {
        // Heights below one are raised to 1px, so a zero or negative size still leaves a visible
        // line.
        this.height = Math.max(1, heightPx);
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bottom margin and rounded translationY keep the line under a row that is offset
            // or moving; for example, bottom 200, margin 4 and translation 10.4 give a top of 214.
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
