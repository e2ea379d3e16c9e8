/*
 * Edits the nickname passed in the intent. Saving a non-empty value posts it as a NickNameBus
 * event on RxBus, hides the keyboard and closes the screen; nothing is returned through the
 * activity result.
 */
package com.tordarel.haifruit.ui.activity.my;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bus.NickNameBus;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RxBus;

public class NickNameActivity extends BaseActivity {

    @BindView(R.id.et_nickname)
    EditText etNickname;


    @Override
    public void initView() {

        setCenterTitle("昵称");
        setRightColor(R.color.green);

        String nickname = getIntent().getStringExtra("");

        etNickname.setText(nickname);
        // Places the cursor after the last character of the current nickname.
        etNickname.setSelection(nickname.length());

        showRightText("保存", v -> {

            // With an empty field the save tap does nothing and shows no message.
            if (TextUtils.isEmpty(etNickname.getText().toString()))
                return;


            RxBus.getDefault().post(new NickNameBus(etNickname.getText().toString()));
            MyUtils.hideSoftInput(NickNameActivity.this);
            finish();
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_nickname;
    }

    @Override
    public void initData() {

    }
}
