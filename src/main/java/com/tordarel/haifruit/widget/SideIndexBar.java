/*
 * Divides its padded height evenly among the fixed index entries and draws each centred in its
 * slot, the touched one in the active colour. While a finger is down, the slot under it becomes
 * current. Each change updates the optional overlay and listener once. Lifting the finger clears
 * the highlight and hides the overlay.
 */
package com.tordarel.haifruit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A vertical strip of indexes ("定位", "热门", A-Z, "#"); touching one reports it and shows it in the overlay. */
public class SideIndexBar extends View {

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }

    /**
     * A shared, fixed list of 29 entries: two leading labels, the 26 letters and a trailing "#".
     */
    private static final List<String> INDEX_ITEMS = new ArrayList<>();

    static {
        INDEX_ITEMS.add("定位");
        INDEX_ITEMS.add("热门");
        for (char c = 'A'; c <= 'Z'; c++) INDEX_ITEMS.add(String.valueOf(c));
        INDEX_ITEMS.add("#");
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor = Color.parseColor("#666666");
    private final int activeColor = Color.parseColor("#2DB84C");
    /**
     * -1 means no entry is touched, so none is drawn highlighted.
     */
    private int current = -1;
    private TextView overlay;
    private OnIndexTouchedChangedListener listener;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public SideIndexBar setOverlayTextView(TextView overlay) {
        this.overlay = overlay;
        return this;
    }

    public SideIndexBar setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the font's top-to-bottom box within one slot. top is negative, so subtracting it
        // moves the baseline down.
        float baseline = (itemHeight - fm.bottom - fm.top) / 2;
        for (int i = 0; i < INDEX_ITEMS.size(); i++) {
            paint.setColor(i == current ? activeColor : textColor);
            canvas.drawText(INDEX_ITEMS.get(i), getWidth() / 2f, getPaddingTop() + itemHeight * i + baseline, paint);
        }
    }

    private float itemHeight() {
        // With 580 px of padded height, each of the 29 entries gets 20 px.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) INDEX_ITEMS.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A touch 130 px below the top padding with 20 px slots picks entry 6. Positions
                // above or below the strip clamp to the first or last entry.
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight());
                index = Math.max(0, Math.min(INDEX_ITEMS.size() - 1, index));
                // Moves within the same slot report nothing, so the listener fires once per change
                // of slot.
                if (index != current) {
                    current = index;
                    String item = INDEX_ITEMS.get(index);
                    if (overlay != null) {
                        overlay.setVisibility(VISIBLE);
                        overlay.setText(item);
                    }
                    if (listener != null) listener.onIndexChanged(item, index);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                current = -1;
                if (overlay != null) overlay.setVisibility(GONE);
                invalidate();
                // Only a real lift counts as a click; a cancelled gesture does not.
                if (event.getAction() == MotionEvent.ACTION_UP) performClick();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
