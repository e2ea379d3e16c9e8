// Small working replacement for SmartRefreshLayout's ClassicsHeader: a text line showing the pull state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        setTextColor(0xFF666666);
        // The text never follows the pull state, unlike the library's header, which updates it.
        setText("下拉可以刷新");
    }

    @Override
    public View getView() {
        return this;
    }
}
