/*
 * Butter Knife view binding for CityActivity. The constructor looks up every view the activity's
 * fields need inside source, casts each one to the field's type and assigns it, and hooks the
 * clear and cancel icons to onViewClicked. unbind undoes all of that and can be called only once.
 * Until then the binding holds the activity in target.
 */
package com.tordarel.haifruit.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.widget.SideIndexBar;

public class CityActivity_ViewBinding<T extends CityActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listeners set on these two views.
     */
    private View viewClearAll;
    private View viewCancel;

    @UiThread
    public CityActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field if the id is absent from the
        // layout or the view has the wrong type.
        target.cpSearchBox = Utils.findRequiredViewAsType(source, R.id.cp_search_box, "field 'cpSearchBox'", EditText.class);
        View view;
        // One lookup serves both the cpClearAll field and its click handler, which is why the
        // description used in any error message names both.
        view = Utils.findRequiredView(source, R.id.cp_clear_all, "field 'cpClearAll' and method 'onViewClicked'");
        target.cpClearAll = Utils.castView(view, R.id.cp_clear_all, "field 'cpClearAll'", ImageView.class);
        viewClearAll = view;
        // The debouncing listener filters out rapid repeat clicks and passes the tapped view to
        // onViewClicked, which tells the two icons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.cp_cancel, "field 'cpCancel' and method 'onViewClicked'");
        target.cpCancel = Utils.castView(view, R.id.cp_cancel, "field 'cpCancel'", ImageView.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.cpSearchView = Utils.findRequiredViewAsType(source, R.id.cp_search_view, "field 'cpSearchView'", LinearLayout.class);
        target.cpCityRecyclerview = Utils.findRequiredViewAsType(source, R.id.cp_city_recyclerview, "field 'cpCityRecyclerview'", RecyclerView.class);
        target.cpOverlay = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'cpOverlay'", TextView.class);
        target.cpSideIndexBar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'cpSideIndexBar'", SideIndexBar.class);
        target.cpNoResultIcon = Utils.findRequiredViewAsType(source, R.id.cp_no_result_icon, "field 'cpNoResultIcon'", ImageView.class);
        target.cpNoResultText = Utils.findRequiredViewAsType(source, R.id.cp_no_result_text, "field 'cpNoResultText'", TextView.class);
        target.cpEmptyView = Utils.findRequiredViewAsType(source, R.id.cp_empty_view, "field 'cpEmptyView'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cpSearchBox = null;
        target.cpClearAll = null;
        target.cpCancel = null;
        target.cpSearchView = null;
        target.cpCityRecyclerview = null;
        target.cpOverlay = null;
        target.cpSideIndexBar = null;
        target.cpNoResultIcon = null;
        target.cpNoResultText = null;
        target.cpEmptyView = null;

        // The listeners are removed so these views no longer reach the activity through the
        // anonymous click classes.
        viewClearAll.setOnClickListener(null);
        viewClearAll = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;

        // Dropping target last releases the activity, and it also marks this binding as already
        // cleared.
        this.target = null;
    }
}
