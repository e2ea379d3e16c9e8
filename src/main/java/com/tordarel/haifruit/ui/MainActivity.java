/*
 * Hosts the bottom tab bar. The RadioGroup's checked id is looked up in TABS, and its position
 * drives showTab, which creates each fragment on first use and hides the others in one
 * transaction. Fragments are tagged "tab" plus their index, so after recreation initView recovers
 * the ones the FragmentManager restored instead of adding duplicates. initData subscribes to
 * IntentCartBus to jump to the cart, and fetches two settings whose values are saved to
 * preferences.
 */
package com.tordarel.haifruit.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.UserAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.user.ConfigResponse;
import com.tordarel.haifruit.bus.IntentCartBus;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.fragment.CartFragment;
import com.tordarel.haifruit.ui.fragment.HaiFragment;
import com.tordarel.haifruit.ui.fragment.HomeFragment;
import com.tordarel.haifruit.ui.fragment.MyFragment;
import com.tordarel.haifruit.ui.fragment.PaiFragment;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The five tabs Home, Hai, Pai, Cart, My. Fragments are added once and then shown or hidden
 * (BaseFragment keeps its view). IntentCartBus switches to the cart.
 */
public class MainActivity extends BaseActivity {

    /**
     * The position in this array is the tab index everywhere: newTab, the tags and showTab all
     * rely on this order.
     */
    private static final int[] TABS = {R.id.rb_home, R.id.rb_hai, R.id.rb_pai, R.id.rb_cart, R.id.rb_my};

    /**
     * A null slot means that tab's fragment has been neither created nor restored yet.
     */
    private final Fragment[] fragments = new Fragment[TABS.length];
    private RadioGroup rgMain;
    /**
     * Starts at -1, so the first showTab call is never mistaken for the tab already on screen.
     */
    private int current = -1;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        hideTitleBar();
        // Forces the root view to fill its parent in both directions, replacing whatever layout
        // params it had.
        getRootView().setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < TABS.length; i++) {
            // After a configuration change or process restore, the FragmentManager may already
            // hold these fragments. Picking them up by tag keeps showTab from adding second
            // copies.
            fragments[i] = fm.findFragmentByTag("tab" + i);
        }
        rgMain = getRootView().findViewById(R.id.rg_main);
        // Radio ids are mapped back to tab indices by scanning TABS; an id not in TABS matches
        // nothing and leaves the current tab showing.
        rgMain.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TABS.length; i++) {
                if (TABS[i] == checkedId) showTab(i);
            }
        });
        // When this changes the checked id, the listener runs showTab(0), which, with current at
        // -1, adds or shows the home fragment and hides any restored ones.
        rgMain.check(R.id.rb_home);
    }

    @Override
    public void initData() {
        // Added to compositeDisposable alongside the activity's other subscriptions. Checking
        // TABS[3] goes through the listener to showTab(3), so an event while already on the cart
        // does nothing.
        compositeDisposable.add(RxBus.getDefault().toFlowable(IntentCartBus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> rgMain.check(TABS[3])));
        // Both requests share settingSaver and differ only in the preference key their value is
        // stored under.
        UserAPI.getFreight(settingSaver("freight"));
        UserAPI.getPackage(settingSaver("package"));
    }

    /** Keeps the fetched freight or free-shipping threshold under the key in the sp_setting preferences. */
    private BaseUICallBack<ConfigResponse> settingSaver(String key) {
        return new BaseUICallBack<ConfigResponse>(ConfigResponse.class) {
            @Override
            public void success(ConfigResponse response) {
                // A response with no data, or with a null value, leaves the stored preference
                // untouched.
                if (response.getData() != null && response.getData().getValue() != null)
                    MyUtils.saveSp(MainActivity.this, getString(R.string.sp_setting), key, response.getData().getValue());
            }
        };
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new HaiFragment();
            case 2:
                return new PaiFragment();
            case 3:
                return new CartFragment();
            // Any index other than 0 to 3, including 4, yields the My fragment.
            default:
                return new MyFragment();
        }
    }

    /** Shows tab index (0 Home, 1 Hai, 2 Pai, 3 Cart, 4 My), adding its fragment the first time. */
    public void showTab(int index) {
        // Reselecting the visible tab returns early, so no empty transaction is committed.
        if (index == current) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            if (i == index) {
                if (fragments[i] == null) {
                    fragments[i] = newTab(i);
                    ft.add(R.id.fl_main, fragments[i], "tab" + i);
                } else {
                    ft.show(fragments[i]);
                }
            } else if (fragments[i] != null) {
                ft.hide(fragments[i]);
            }
        }
        // commitAllowingStateLoss lets a switch triggered by a late bus event go through even
        // after state has been saved. The cost is that this switch can be lost if the activity is
        // later restored.
        ft.commitAllowingStateLoss();
        // Set as soon as the transaction is queued; the commit itself is carried out
        // asynchronously by the FragmentManager.
        current = index;
    }
}
