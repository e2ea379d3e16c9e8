/*
 * Shows a frameless, full-window dialog in which the user types a reply and sends it to the forum.
 * The arguments supply wishId and replyWishId, and the text field switches the send button's color
 * as the user types. Send hides the keyboard, rejects empty text and calls ForumAPI.addWish; on
 * success it posts a ReplyBus event through RxBus and closes. Views exist only between the bind in
 * onCreateView and the unbind in onDestroyView.
 */
package com.tordarel.haifruit.ui.fragment.goods;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.ForumAPI;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bus.ReplyBus;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RxBus;
import com.tordarel.haifruit.utils.ToastUtil;

public class ReplyFragment extends DialogFragment {


    @BindView(R.id.ll_pop)
    LinearLayout llTop;
    @BindView(R.id.tv_reply_commit)
    TextView tvReplyCommit;

    @BindView(R.id.et_reply_evalute)
    EditText etReplyEvalute;

    @BindView(R.id.view_top)
    View viewTop;

    Unbinder unbinder;

    /**
     * Both ids start at 0 and are read from the arguments in onViewCreated; a missing key leaves
     * 0.
     */
    int wishId = 0;
    int replyWishId = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before the dialog is created, for the no-frame style and theme
        // to apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //取消最外层布局的背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_replay, null);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, which keeps the input row in
        // view above it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Binding here fills llTop, the text field and the button before onViewCreated reads them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The top bar is widened to the screen width and given the height that dip2px returns for
        // 50, replacing the sizes set in the layout.
        layoutParams.width = MyUtils.getScreenWith(getActivity());
        layoutParams.height = MyUtils.dip2px(getActivity(), 50);
        llTop.setLayoutParams(layoutParams);

        // getArguments must not be null here, so the dialog has to be opened with a Bundle.
        wishId=getArguments().getInt("wishId",0);
        replyWishId=getArguments().getInt("replyWishId",0);
        etReplyEvalute.setHint(getArguments().getString(""));
        etReplyEvalute.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit: an empty field turns the button grey and any text turns it
                // green. The color is only a cue, and the click handler still checks for empty
                // text.
                tvReplyCommit.setTextColor(ContextCompat.getColor(getActivity(),TextUtils.isEmpty(s)?R.color.grey_9:R.color.green));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    @OnClick({R.id.view_top, R.id.tv_reply_commit})
    public void onViewClicked(View view) {
        // The keyboard is hidden before either action, so it does not stay open after dismiss.
        MyUtils.hideKeyboard(view);
        switch (view.getId()) {
            case R.id.view_top:
                dismiss();
                break;
            case R.id.tv_reply_commit:
                // Only a string of length zero is rejected, so text made only of spaces is still
                // sent.
                if (TextUtils.isEmpty(etReplyEvalute.getText().toString())) {
                    ToastUtil.showShortToast("请输入内容");
                    return;
                }
                forumReply(etReplyEvalute.getText().toString());

                  break;
        }
    }
    public void forumReply(String msg){
        ForumAPI.addWish("", "", msg, "",wishId , replyWishId, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse responseInfo) {
                // The text sent is posted, not the field, which is unbound once the dialog closes.
                RxBus.getDefault().post(new ReplyBus(msg));
                dismiss();
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }
}
