/*
 * Renders the items as a vertical wheel. offset holds the scroll position, gestures and the
 * OverScroller change it, and onDraw turns it into rows around the middle. computeScroll applies
 * animation frames. When motion ends while settling is set, it snaps offset to the nearest row and
 * reports a changed index. indexAt maps any row number to an item, wrapping when looping and
 * clamping otherwise.
 */
package com.tordarel.haifruit.widget.LoopView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/** A wheel picker: drag or fling the items; the one that stops in the middle band is selected. Loops unless setNotLoop(). */
public class LoopView extends View {

    /**
     * The number of rows the requested height fits. onMeasure asks for this many rows plus
     * padding.
     */
    private static final int ITEMS_VISIBLE = 7;

    private final List<String> items = new ArrayList<>();
    private boolean loop = true;
    /** Scroll position in px: the centred item is offset / itemHeight. */
    private float offset;
    private final int itemHeight;
    private int selected;
    /**
     * Set whenever the wheel must end on a row: during a fling or snap, or after the finger lifts.
     * It tells computeScroll to snap once the scroller is idle.
     */
    private boolean settling;
    private OnItemSelectedListener listener;

    private final TextPaint centerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint outerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final OverScroller scroller;
    private final GestureDetector detector;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Row height follows the 16sp text size. At a scaledDensity of 3, the text is 48 px and
        // each row is 115 px.
        float textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        itemHeight = (int) (textSize * 2.4f);
        centerPaint.setTextSize(textSize * 1.05f);
        centerPaint.setColor(Color.parseColor("#333333"));
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(Color.parseColor("#AAAAAA"));
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#E0E0E0"));
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        scroller = new OverScroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any fling or snap and keeps scrolling parents from taking the
                // gesture.
                scroller.forceFinished(true);
                settling = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, so offset grows and later items
                // reach the middle.
                offset += distanceY;
                clamp();
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // When looping, the bounds are wide enough to act as unbounded. Otherwise the
                // fling stops at the first and last rows. Velocity is negated below because a
                // downward fling must lower offset.
                int min = loop ? Integer.MIN_VALUE / 2 : 0;
                int max = loop ? Integer.MAX_VALUE / 2 : maxOffset();
                scroller.fling(0, (int) offset, 0, (int) -velocityY, 0, 0, min, max);
                settling = true;
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Tapping a row scrolls it to the middle. A tap 250 px below centre with 115 px
                // rows rounds to 2 rows down, so offset grows by 230.
                int rows = Math.round((e.getY() - getHeight() / 2f) / itemHeight);
                scrollTo(offset + rows * itemHeight);
                return true;
            }
        });
    }

    public void setNotLoop() {
        loop = false;
        clamp();
        invalidate();
    }

    public void setItems(List<String> list) {
        scroller.forceFinished(true);
        settling = false;
        items.clear();
        if (list != null) items.addAll(list);
        offset = 0;
        selected = 0;
        invalidate();
    }

    public void setInitPosition(int position) {
        scroller.forceFinished(true);
        settling = false;
        // Position is clamped to the list, so -1 gives 0 and a value past the end gives the last
        // item.
        selected = items.isEmpty() ? 0 : Math.max(0, Math.min(items.size() - 1, position));
        offset = selected * itemHeight;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedItem() {
        // Rounds to the nearest row, so a half-scrolled wheel reports the row nearer the middle.
        return indexAt(Math.round(offset / itemHeight));
    }

    private int indexAt(int row) {
        int n = items.size();
        if (n == 0) return 0;
        // With 5 items, looping maps row -1 to 4 and row 7 to 2. Without looping, they clamp to 0
        // and 4.
        return loop ? ((row % n) + n) % n : Math.max(0, Math.min(n - 1, row));
    }

    private int maxOffset() {
        return Math.max(0, items.size() - 1) * itemHeight;
    }

    private void clamp() {
        if (!loop) offset = Math.max(0, Math.min(offset, maxOffset()));
    }

    private void scrollTo(float target) {
        if (!loop) target = Math.max(0, Math.min(target, maxOffset()));
        scroller.forceFinished(true);
        // A fixed 200 ms animation from the current offset to the target; computeScroll applies
        // its frames.
        scroller.startScroll(0, (int) offset, 0, (int) (target - offset), 200);
        settling = true;
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            clamp();
            postInvalidateOnAnimation();
        } else if (settling) {
            // If the scroller stopped off a row, start a snap. Once within one pixel, fix offset
            // on the row and report the new index only if it changed.
            float target = Math.round(offset / itemHeight) * (float) itemHeight;
            if (Math.abs(target - offset) >= 1) {
                scrollTo(target);
            } else {
                settling = false;
                int index = getSelectedItem();
                // Writing back the wrapped index instead of the raw row also pulls a looped offset
                // back into the range of the first n rows.
                offset = index * itemHeight;
                invalidate();
                if (index != selected) {
                    selected = index;
                    if (listener != null) listener.onItemSelected(index);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) return false;
        detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The detector runs first, so a fling has already set settling. A plain lift still needs a
        // snap.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !settling) {
            settling = true;
            postInvalidateOnAnimation();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(ITEMS_VISIBLE * itemHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float cx = getWidth() / 2f;
        canvas.drawLine(0, cy - itemHeight / 2f, getWidth(), cy - itemHeight / 2f, linePaint);
        canvas.drawLine(0, cy + itemHeight / 2f, getWidth(), cy + itemHeight / 2f, linePaint);
        int n = items.size();
        if (n == 0) return;
        // Draws from half the visible rows above the centre row to one more below it. The spare
        // rows keep partly visible rows at the edges from going blank.
        int centre = (int) Math.floor(offset / itemHeight);
        int half = ITEMS_VISIBLE / 2 + 1;
        float avail = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int row = centre - half; row <= centre + half + 1; row++) {
            if (!loop && (row < 0 || row >= n)) continue;
            float y = cy + row * itemHeight - offset;
            float dist = Math.abs(y - cy) / itemHeight;
            // Only the row within half a row of the middle uses the larger dark paint. The others
            // fade with distance, down to 15% opacity.
            TextPaint paint = dist < 0.5f ? centerPaint : outerPaint;
            if (paint == outerPaint) outerPaint.setAlpha((int) (255 * Math.max(0.15f, 1 - dist / (half + 0.5f))));
            CharSequence text = TextUtils.ellipsize(items.get(indexAt(row)), paint, avail, TextUtils.TruncateAt.END);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(text, 0, text.length(), cx, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }
}
