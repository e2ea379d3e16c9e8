/*
 * Clips the normal ImageView drawing to a path rebuilt from the current size on every draw. The
 * path is either a rounded rectangle filling the view or a circle centred in it. Shape and radius
 * come only from XML attributes.
 */
package com.tordarel.haifruit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;
import android.util.AttributeSet;

import com.tordarel.haifruit.R;

/** An ImageView clipped to rounded corners (siv_radius, default 4dp) or a circle (siv_shape="circle"). */
public class ShapeImageView extends ImageView {

    public static final int SHAPE_ROUND = 0;
    public static final int SHAPE_CIRCLE = 1;

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private int shape = SHAPE_ROUND;
    private float radius;

    public ShapeImageView(Context context) {
        this(context, null);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // At density 3 the default radius is 12 px; siv_radius overrides it.
        radius = 4 * context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShapeImageView);
            shape = a.getInt(R.styleable.ShapeImageView_siv_shape, SHAPE_ROUND);
            radius = a.getDimension(R.styleable.ShapeImageView_siv_radius, radius);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        // With no size there is nothing to clip, so drawing falls back to the plain ImageView.
        if (w == 0 || h == 0) {
            super.onDraw(canvas);
            return;
        }
        path.reset();
        if (shape == SHAPE_CIRCLE) {
            // The circle's diameter is the shorter side, so a 200x100 view gets a 100 px circle
            // centred at (100, 50).
            path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            rect.set(0, 0, w, h);
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
        // Restoring the saved state keeps the clip from applying to anything drawn after this
        // content.
        int save = canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
