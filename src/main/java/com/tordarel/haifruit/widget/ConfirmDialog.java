/*
 * Builds and shows a two-button confirm dialog in one call. The constructor prepares a frameless
 * window 80% of the screen wide. showDialog fills in the texts, wires both buttons and shows the
 * dialog before returning it. Listeners may be null, and the dialog still closes.
 */
package com.tordarel.haifruit.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tordarel.haifruit.R;

/** A title, a message and two buttons; either button closes the dialog, then calls its listener. */
public class ConfirmDialog extends Dialog {

    public interface OnLeftListener {
        void onClick(ConfirmDialog dialog);
    }

    public interface OnRightListener {
        void onClick(ConfirmDialog dialog);
    }

    public ConfirmDialog(Context context) {
        super(context);
        // Must come before setContentView. Dropping the system title bar leaves the layout's own
        // title view as the only header.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        Window window = getWindow();
        if (window != null) {
            // A transparent background lets the layout's own shape show instead of the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // For example, a 1080 px wide screen gives an 864 px wide dialog.
            lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(lp);
        }
    }

    public static ConfirmDialog showDialog(Context context, String title, String msg, String left, String right,
                                           final OnLeftListener onLeft, final OnRightListener onRight) {
        final ConfirmDialog dialog = new ConfirmDialog(context);
        TextView tvTitle = dialog.findViewById(R.id.tv_dialog_title);
        tvTitle.setText(title);
        // An empty or null title hides the title view instead of leaving a blank row.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.tv_dialog_msg)).setText(msg);
        TextView tvLeft = dialog.findViewById(R.id.tv_dialog_left);
        TextView tvRight = dialog.findViewById(R.id.tv_dialog_right);
        tvLeft.setText(left);
        tvRight.setText(right);
        tvLeft.setOnClickListener(v -> {
            dialog.dismiss();
            if (onLeft != null) onLeft.onClick(dialog);
        });
        tvRight.setOnClickListener(v -> {
            dialog.dismiss();
            if (onRight != null) onRight.onClick(dialog);
        });
        dialog.show();
        return dialog;
    }
}
