// Small working replacement for SmartRefreshLayout's RefreshHeader: a view shown above the content while pulling.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
