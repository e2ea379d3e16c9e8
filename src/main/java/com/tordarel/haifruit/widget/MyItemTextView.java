/*
 * Builds its children in code, not from a layout. The title is weighted to take the spare width.
 * The message is right-aligned, on one line, and capped at half the screen width. An arrow is
 * added unless disabled. XML attributes are read once in the constructor; afterwards only the
 * message can change, through setMsg.
 */
package com.tordarel.haifruit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.utils.MyUtils;

/** A clickable settings-style row: [icon] title ........ message > */
public class MyItemTextView extends LinearLayout {

    private final TextView tvTitle;
    private final TextView tvMsg;

    public MyItemTextView(Context context) {
        this(context, null);
    }

    public MyItemTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyItemTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        int pad = MyUtils.dip2px(getContext(), 16);
        // The default 16 dp side padding applies only when neither side padding was set, so any
        // padding given in XML wins.
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) setPadding(pad, 0, pad, 0);
        setMinimumHeight(MyUtils.dip2px(getContext(), 50));
        // A background set in XML is kept; white is used only when none was given.
        if (getBackground() == null) setBackgroundColor(Color.WHITE);

        CharSequence title = null, msg = null;
        Drawable icon = null;
        boolean arrow = true;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyItemTextView);
            title = a.getText(R.styleable.MyItemTextView_mit_title);
            // android:text serves as the title when mit_title is absent or empty.
            if (TextUtils.isEmpty(title)) title = a.getText(R.styleable.MyItemTextView_android_text);
            msg = a.getText(R.styleable.MyItemTextView_mit_msg);
            icon = a.getDrawable(R.styleable.MyItemTextView_mit_icon);
            // The arrow shows unless mit_arrow is false.
            arrow = a.getBoolean(R.styleable.MyItemTextView_mit_arrow, true);
            // The values are already copied into locals, so the TypedArray can be recycled here.
            a.recycle();
        }

        tvTitle = text(context, 15, Color.parseColor("#333333"));
        tvTitle.setText(title);
        if (icon != null) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            tvTitle.setCompoundDrawablePadding(MyUtils.dip2px(getContext(), 10));
        }
        // Zero width with weight 1 lets the title fill whatever space the message and arrow leave.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        tvMsg = text(context, 14, Color.parseColor("#999999"));
        tvMsg.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        tvMsg.setSingleLine(true);
        tvMsg.setEllipsize(TextUtils.TruncateAt.END);
        // On a 1080 px wide screen, the message stops at 540 px and ends in an ellipsis.
        tvMsg.setMaxWidth(getResources().getDisplayMetrics().widthPixels / 2);
        tvMsg.setText(msg);
        addView(tvMsg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (arrow) {
            TextView tvArrow = text(context, 18, Color.parseColor("#BBBBBB"));
            tvArrow.setText("\u203A");
            tvArrow.setPadding(MyUtils.dip2px(getContext(), 8), 0, 0, 0);
            addView(tvArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }

    private TextView text(Context context, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        // Child text views copy the row's pressed and other states, so state-based colours follow
        // the clickable row.
        tv.setDuplicateParentStateEnabled(true);
        return tv;
    }
}
