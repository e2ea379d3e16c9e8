/*
 * Lists the user's orders under five status tabs, with pull-to-refresh and paging. Every reload
 * goes through getAllOrder. It requests page current for the selected tab position as status, then
 * replaces the adapter data for page 1 or appends later pages. The tab listener, refresh, an
 * OrderRefreshBus event, and each successful cancel, delete or confirm-receipt reset current to 1
 * before reloading, while load-more increments it. The activity is itself the adapter's
 * ClickListener and turns the three row actions into API calls.
 */
package com.tordarel.haifruit.ui.activity.order;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.OrderAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.order.OrderListResponse;
import com.tordarel.haifruit.bean.type.OrderType;
import com.tordarel.haifruit.bus.OrderRefreshBus;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.adapter.OrderAdapter;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RefreshUtils;
import com.tordarel.haifruit.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Description :  订单
 */

public class OrderActivity extends BaseActivity implements OrderAdapter.ClickListener {
    @BindView(R.id.tab_order)
    TabLayout tabOrder;
    @BindView(R.id.lv_order)
    RecyclerView lvOrder;
    @BindView(R.id.smart_order)
    SmartRefreshLayout smartOrder;
    /**
     * Tab order matters: a tab's position, 0 to 4, is sent as the status filter, so 0 means all
     * orders.
     */
    String[] title = new String[]{"全部", "待付款", "待发货", "待收货", "待评价"};
    OrderAdapter adapter;
    /**
     * status is the selected tab position; current is the 1-based page to fetch and is reset to 1
     * on every full reload.
     */
    private int status = 0, current = 1;

    @Override
    public void initView() {
        setCenterTitle("我的订单");
        for (String s : title) {
            tabOrder.addTab(tabOrder.newTab().setText(s));
        }
        RefreshUtils.initList(this, lvOrder, 10, R.color.bg_grey);
        MyUtils.pull(smartOrder, this, 44);
        adapter = new OrderAdapter();
        lvOrder.setAdapter(adapter);

        // The initial load fetches page 1 for status 0, the first tab.
        current = 1;
        getAllOrder();
        tabOrder.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                status = tab.getPosition();
                current = 1;
                getAllOrder();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initData() {
        // Any OrderRefreshBus event, delivered on the main thread, reloads from page 1. The
        // subscription is kept in compositeDisposable.
        Disposable disposable =
                RxBus.getDefault().toFlowable(OrderRefreshBus.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bus -> {
                            current = 1;
                            getAllOrder();
                        });
        compositeDisposable.add(disposable);
    }

    @Override
    public void onStart() {
        super.onStart();
        tabOrder.post(() -> MyUtils.setTabLine(OrderActivity.this, tabOrder, 10, 10));
    }

    private void getAllOrder() {
        smartOrder.autoRefresh();
        // The page is captured so the callback acts on the page this request asked for, even if
        // current changes before the reply arrives. For example, a load-more for page 3 still
        // appends even if a tab switch has meanwhile reset current to 1.
        final int page = current;
        OrderAPI.getOrder(page, OrderType.ORDER_USUAL, status, new BaseUICallBack<OrderListResponse>(OrderListResponse.class) {

            @Override
            public void success(OrderListResponse response) {
                if (response.getData() == null) return;

                // Page 1 replaces the list. A later page with no items marks no more data instead
                // of appending; for example, page 4 returning an empty list stops further
                // load-more.
                if (page == 1) {
                    adapter.setNewData(response.getData());
                } else {
                    if (response.getData().size() == 0) {
                        smartOrder.setNoMoreData(true);
                    } else {
                        adapter.addData(response.getData());
                    }
                }
                adapter.setClickListener(OrderActivity.this);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both finish calls are made because the same request may have been started by
                // refresh or by load-more.
                smartOrder.finishRefresh();
                smartOrder.finishLoadMore();
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        current = 1;
        getAllOrder();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // current is incremented before the request and is not rolled back when the page comes
        // back empty.
        current++;
        getAllOrder();
    }


    /**
     * 取消订单
     */
    private void cancleOrder(String orderId) {
        showProgress();
        OrderAPI.cancle(orderId, new BaseUICallBack<BaseResponse>(BaseResponse.class) {

            @Override
            public void success(BaseResponse response) {
                // A successful cancel reloads from page 1, so the row's new status is shown under
                // the current tab.
                current = 1;
                getAllOrder();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
    }


    /**
     * 删除订单
     */
    private void delOrder(String orderId) {
        showProgress();
        OrderAPI.delete(orderId, new BaseUICallBack<BaseResponse>(BaseResponse.class) {

            @Override
            public void success(BaseResponse response) {
                // A successful delete likewise reloads from page 1 so the removed order
                // disappears.
                current = 1;
                getAllOrder();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
    }


    /**
     * 确认收货
     */
    private void sure(String orderId) {
        showProgress();
        OrderAPI.sure(orderId, new BaseUICallBack<BaseResponse>(BaseResponse.class) {

            @Override
            public void success(BaseResponse response) {
                // Confirming receipt reloads page 1 for the selected tab.
                current = 1;
                getAllOrder();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
    }


    /**
     * These three ClickListener callbacks from OrderAdapter each forward the order id to the
     * matching private request method.
     */
    @Override
    public void delete(String orderId) {
        delOrder(orderId);
    }

    @Override
    public void cancle(String orderId) {
        cancleOrder(orderId);
    }

    @Override
    public void sureOrder(String orderId) {
        sure(orderId);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order;
    }

}
