/*
 * Shows the installed package's version name in the tv_version view, reading it from the package
 * manager once when data is initialised.
 */
package com.tordarel.haifruit.ui.activity.my;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.base.BaseActivity;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        setCenterTitle(getString(R.string.my_about_title));
    }

    @Override
    public void initData() {
        // Starts empty so that a failed lookup, or a null versionName, still fills the my_version
        // template with an empty string instead of the text null.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.my_version, version == null ? "" : version));
    }
}
