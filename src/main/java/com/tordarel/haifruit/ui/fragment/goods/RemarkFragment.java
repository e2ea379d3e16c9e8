/*
 * Collects an order remark in a full-width dialog. The layout is bound in onCreateView, widened in
 * onViewCreated and released in onDestroyView. On submit the text is posted on the app's default
 * RxBus as a RemarkBean and the dialog closes, while empty input shows a toast and leaves the
 * dialog open.
 */
package com.tordarel.haifruit.ui.fragment.goods;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bus.RemarkBean;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RxBus;
import com.tordarel.haifruit.utils.ToastUtil;

public class RemarkFragment extends DialogFragment {
    Unbinder unbinder;
    @BindView(R.id.ll_pop)
    LinearLayout llPop;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_remark_commit)
    TextView tvRemarkCommit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //将默认Dialog的背景设置为透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Inflated with a null parent; onViewCreated gives llPop the screen width instead.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_remark, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = MyUtils.getScreenWith(getActivity());
        // The screen width comes from MyUtils and overrides the MATCH_PARENT width set just above.
        llPop.setLayoutParams(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_close, R.id.tv_remark_commit})
    public void onViewClicked(View v) {
        // The keyboard is hidden before either button acts, so it does not stay up once the dialog
        // closes.
        MyUtils.hideKeyboard(v);
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_remark_commit:
                //发布备注
                if (TextUtils.isEmpty(etRemark.getText().toString())) {
                    ToastUtil.showShortToast("请填写备注");
                    return;
                }
                // Subscribers for RemarkBean on the default bus receive the text before the dialog
                // is dismissed.
                RxBus.getDefault().post(new RemarkBean(etRemark.getText().toString()));
                dismiss();
                break;
        }
    }
}
