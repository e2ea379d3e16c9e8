/*
 * Lists the user's addresses in a pull-to-refresh RecyclerView and reloads them from AddressAPI on
 * three triggers: opening the screen, a pull-down, and any UpdateAddressBus event on the RxBus.
 * Each reload replaces the adapter's data whole and toggles the empty-state view. Load-more is
 * switched off, so there is no paging.
 */
package com.tordarel.haifruit.ui.activity.order;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.AddressAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.user.AddressResponse;
import com.tordarel.haifruit.bus.UpdateAddressBus;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.adapter.AddressAdapter;
import com.tordarel.haifruit.utils.RefreshUtils;
import com.tordarel.haifruit.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The user's addresses. A row tap posts the AddressBean and closes (AddressAdapter); the edit icon
 * and the add button open EditAddressActivity, which posts UpdateAddressBus when it saves.
 */
public class AddressActivity extends BaseActivity {
    private SmartRefreshLayout smartAddress;
    private View tvEmpty;
    private AddressAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_address;
    }

    @Override
    public void initView() {
        setCenterTitle("收货地址");
        smartAddress = findViewById(R.id.smart_address);
        tvEmpty = findViewById(R.id.tv_address_empty);
        RecyclerView lvAddress = findViewById(R.id.lv_address);
        RefreshUtils.initList(this, lvAddress);
        adapter = new AddressAdapter();
        lvAddress.setAdapter(adapter);
        // The activity itself is the refresh listener; its onRefresh below just reloads the list.
        smartAddress.setOnRefreshListener(this);
        smartAddress.setEnableLoadMore(false);
        findViewById(R.id.tv_add_address).setOnClickListener(v -> openActivity(EditAddressActivity.class));
    }

    @Override
    public void initData() {
        // Added to compositeDisposable with the activity's other subscriptions. observeOn puts the
        // reload on the main thread, whichever thread posted the event.
        compositeDisposable.add(RxBus.getDefault().toFlowable(UpdateAddressBus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> getAddress()));
        getAddress();
    }

    private void getAddress() {
        AddressAPI.getAddressList(new BaseUICallBack<AddressResponse>(AddressResponse.class) {
            @Override
            public void success(AddressResponse response) {
                adapter.setNewData(response.getData());
                // A null or empty list shows tv_address_empty. setNewData receives the same,
                // possibly null, list.
                tvEmpty.setVisibility(response.getData() == null || response.getData().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // finishRefresh runs in onFinish rather than in success, so stopping the spinner
                // does not depend on the request succeeding.
                smartAddress.finishRefresh();
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getAddress();
    }
}
