/*
 * Collects feedback text of at most 200 characters and submits it. A text watcher keeps the
 * counter in step and trims longer input. Tapping submit runs feedBack, which rejects empty text
 * and text containing emoji before sending, and closes the screen once the server accepts it.
 */
package com.tordarel.haifruit.ui.activity.my;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.UserAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.ToastUtil;

public class OpinionFeedbackActivity extends BaseActivity {

    @BindView(R.id.edit_opinion)
    EditText editOpinion;
    @BindView(R.id.id_count)
    TextView idCount;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    @Override
    protected int getLayout() {
        return R.layout.activity_opinion_feedback;
    }

    @Override
    public void initView() {
        setCenterTitle("意见反馈");

    }

    @Override
    public void initData() {
        editOpinion.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText calls this watcher again with the trimmed text. Pasting up to 205
                // characters shows the toast and cuts the text to 200; the second pass, at length
                // 200, sets the counter to 200/200字.
                if (s.length() > 200) {
                    mToast("最多输入200个字");
                    editOpinion.setText(s.toString().substring(0, 200));
                    return;
                }
                idCount.setText(s.toString().length() + "/200字");
            }
        });
    }

    private void feedBack() {


        String content = editOpinion.getText().toString();

        if (TextUtils.isEmpty(content)) {
            mToast("反馈内容不能为空");
            return;
        }

        // Emoji are checked only at submit time, after the empty test.
        if (MyUtils.containsEmoji(content)) {
            ToastUtil.showShortToast("内容不能包含Emoji");
            return;
        }

        // The progress indicator shown here is hidden in onFinish.
        showProgress();
        UserAPI.feedBack(content, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                mToast("您的意见已提交成功！");
                MyUtils.hideSoftInput(OpinionFeedbackActivity.this);
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });

    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        feedBack();
    }
}
