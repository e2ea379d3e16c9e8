/*
 * Shows the share sheet at the bottom of the activity's window and dims the activity to half alpha
 * while the sheet is open. Dismissing it by any path restores full alpha through the dismiss
 * listener. Every button closes the sheet first. Only the two share buttons then reach the
 * listener; cancel does nothing more.
 */
package com.tordarel.haifruit.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.utils.MyUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

/** A bottom sheet of share targets; a pick is handed to the MyClickListener. */
public class PopupShare extends PopupWindow implements View.OnClickListener {

    public interface MyClickListener {
        void share(SHARE_MEDIA media);
    }

    private final Activity activity;
    private MyClickListener myClickListener;

    public PopupShare(Activity activity) {
        super(activity.getLayoutInflater().inflate(R.layout.pop_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        View view = getContentView();
        view.findViewById(R.id.tv_share_wechat).setOnClickListener(this);
        view.findViewById(R.id.tv_share_qq).setOnClickListener(this);
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        // Together with setOutsideTouchable, this background lets touches outside the sheet close
        // it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setAnimationStyle(android.R.style.Animation_InputMethod);
        setOnDismissListener(() -> MyUtils.setBackgroundAlpha(activity, 1f));
    }

    public void setMyClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public void showPopupWindow() {
        // Skips a second show and a finishing activity, whose window could no longer host the
        // popup.
        if (isShowing() || activity.isFinishing()) return;
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        MyUtils.setBackgroundAlpha(activity, 0.5f);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (myClickListener == null) return;
        int id = v.getId();
        if (id == R.id.tv_share_wechat) {
            myClickListener.share(SHARE_MEDIA.WEIXIN);
        } else if (id == R.id.tv_share_qq) {
            myClickListener.share(SHARE_MEDIA.QQ);
        }
    }
}
