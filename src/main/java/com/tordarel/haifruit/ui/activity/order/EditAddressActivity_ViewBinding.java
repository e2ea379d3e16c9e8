/*
 * Binds EditAddressActivity's views: the constructor looks up each required view by id, assigns it
 * to the activity's field, and gives the two clickable views debouncing listeners that forward to
 * onViewClicked. unbind clears those fields, detaches both listeners and drops the target, so a
 * second unbind throws.
 */
package com.tordarel.haifruit.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;

/**
 * 修改地址
 */

public class EditAddressActivity_ViewBinding<T extends EditAddressActivity> implements Unbinder {

    protected T target;

    /**
     * Kept so that unbind can detach the listeners after the activity fields are cleared.
     */
    private View tvSelectAreaView;
    private View tvAddressDelView;

    @UiThread
    public EditAddressActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_consignee, "field 'etConsignee'",
                EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", TextView.class);
        // Looked up as a plain View first because it serves both as the typed field and as the
        // click source.
        View view = Utils.findRequiredView(source, R.id.tv_select_area, "field 'tvSelectArea' and method " +
                "'onViewClicked'");
        target.tvSelectArea = Utils.castView(view, R.id.tv_select_area, "field 'tvSelectArea'", TextView.class);
        tvSelectAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.swAddressAlert = Utils.findRequiredViewAsType(source, R.id.sw_address_alert, "field " +
                "'swAddressAlert'", SwitchCompat.class);
        View view1 = Utils.findRequiredView(source, R.id.tv_address_del, "field 'tvAddressDel' and method " +
                "'onViewClicked'");
        target.tvAddressDel = Utils.castView(view1, R.id.tv_address_del, "field 'tvAddressDel'", TextView.class);
        tvAddressDelView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // target is nulled at the end of this method, which is what makes a repeated call fail
        // here.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        t.etConsignee = null;
        t.etPhone = null;
        t.etArea = null;
        t.tvSelectArea = null;
        t.etAddress = null;
        t.swAddressAlert = null;
        t.tvAddressDel = null;

        tvSelectAreaView.setOnClickListener(null);
        tvSelectAreaView = null;
        tvAddressDelView.setOnClickListener(null);
        tvAddressDelView = null;

        this.target = null;
    }
}
