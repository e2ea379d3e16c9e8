// Small working replacement for AndroidPicker's SinglePicker: a single-choice dialog of the items that reports the pick.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

import cn.addapp.pickers.listeners.OnItemPickListener;

public class SinglePicker<T> {
    private final Activity mActivity;
    private final List<T> mItems;
    private int mSelectedIndex;
    private String mLabel;
    private OnItemPickListener<T> mListener;
    private AlertDialog mDialog;

    public SinglePicker(Activity activity, List<T> items) {
        mActivity = activity;
        mItems = items;
    }

    /**
     * These setters do nothing in this stub, whose show() opens a plain single-choice list where a
     * tap picks at once. AndroidPicker's SinglePicker styles a wheel with them and reports the
     * pick from its confirm button.
     */
    public void setCanLoop(boolean canLoop) {
    }

    public void setLineVisible(boolean lineVisible) {
    }

    public void setShadowVisible(boolean shadowVisible) {
    }

    public void setTextSize(int textSize) {
    }

    public void setWheelModeEnable(boolean wheelModeEnable) {
    }

    public void setWeightEnable(boolean weightEnable) {
    }

    public void setWeightWidth(float weightWidth) {
    }

    public void setSelectedTextColor(int color) {
    }

    public void setUnSelectedTextColor(int color) {
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        mListener = listener;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[mItems.size()];
        for (int i = 0; i < labels.length; i++)
            labels[i] = mItems.get(i) + (mLabel == null ? "" : mLabel);
        int checked = mSelectedIndex >= 0 && mSelectedIndex < labels.length ? mSelectedIndex : -1;
        mDialog = new AlertDialog.Builder(mActivity)
                .setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelectedIndex = which;
                        dialog.dismiss();
                        if (mListener != null) mListener.onItemPicked(which, mItems.get(which));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) mDialog.dismiss();
    }
}
