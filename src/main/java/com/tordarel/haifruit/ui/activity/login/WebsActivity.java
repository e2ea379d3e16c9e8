package com.tordarel.haifruit.ui.activity.login;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.base.BaseActivity;

/**
 * The user agreement (opened from the login screen, no extras).
 */
public class WebsActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_webs;
    }

    @Override
    public void initView() {
        setCenterTitle(getString(R.string.agreement_title));
    }

    @Override
    public void initData() {
    }
}
