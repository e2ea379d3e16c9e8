/*
 * Binds OrderActivity's tab bar, order list and refresh layout fields to the views found by id in
 * a source view. A lookup fails for any required view that is missing or of the wrong class.
 * unbind clears the stored target before nulling the fields, so a second call throws
 * IllegalStateException.
 */
package com.tordarel.haifruit.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OrderActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tabOrder = Utils.findRequiredViewAsType(source, R.id.tab_order, "field 'tabOrder'", TabLayout.class);
        target.lvOrder = Utils.findRequiredViewAsType(source, R.id.lv_order, "field 'lvOrder'", RecyclerView.class);
        target.smartOrder = Utils.findRequiredViewAsType(source, R.id.smart_order, "field 'smartOrder'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabOrder = null;
        target.lvOrder = null;
        target.smartOrder = null;
    }
}
