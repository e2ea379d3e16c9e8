// Small working replacement for SmartRefreshLayout's ClassicsFooter: a text line showing the load-more state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        setTextColor(0xFF666666);
        // The text never follows the load state, unlike the library's footer, which updates it.
        setText("上拉加载更多");
    }

    @Override
    public View getView() {
        return this;
    }
}
