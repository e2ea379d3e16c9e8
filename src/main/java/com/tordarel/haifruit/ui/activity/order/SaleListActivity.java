/*
 * Lists the user's after-sale orders page by page, with pull-to-refresh and load-more in a shared
 * order layout whose tabs are hidden. The current page is shared state: a refresh, an
 * OrderRefreshBus event or a successful cancel, delete or confirm resets it to 1, and load-more
 * advances it. Each fetch replaces the list on page 1, appends later pages and marks the end when
 * a later page comes back empty. Order actions from the adapter come in through the ClickListener
 * methods and go to OrderAPI before the list reloads.
 */
package com.tordarel.haifruit.ui.activity.order;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.OrderAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.order.OrderListResponse;
import com.tordarel.haifruit.bean.type.OrderStatus;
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

public class SaleListActivity extends BaseActivity implements OrderAdapter.ClickListener {

    @BindView(R.id.tab_order)
    TabLayout tabOrder;
    @BindView(R.id.lv_order)
    RecyclerView lvOrder;
    @BindView(R.id.smart_order)
    SmartRefreshLayout smartOrder;

    OrderAdapter adapter;

    /**
     * Page number starting at 1; page 1 means the list is replaced rather than appended to.
     */
    private int current = 1;


    @Override
    public void initView() {
        setCenterTitle("我的售后");
        // The shared layout carries status tabs that this list does not use.
        tabOrder.setVisibility(View.GONE);


        RefreshUtils.initList(this, lvOrder, 10, R.color.bg_grey);
        MyUtils.pull(smartOrder, this);
        adapter = new OrderAdapter();
        lvOrder.setAdapter(adapter);

        current = 1;
        getAllOrder();
    }

    @Override
    public void initData() {
        // An after-sale request made in SaleActivity posts this event, which reloads the list from
        // page 1.
        Disposable disposable = RxBus.getDefault().toFlowable(OrderRefreshBus.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(order -> {
                    current = 1;
                    getAllOrder();
                });
        compositeDisposable.add(disposable);
    }

    private void getAllOrder() {
        smartOrder.autoRefresh();
        OrderAPI.getOrder(current, OrderType.ORDER_USUAL, OrderStatus.SALE_ORDER, new BaseUICallBack<OrderListResponse>(OrderListResponse.class) {
            @Override
            public void success(OrderListResponse bean) {
                // A response without data is handled as a failure, which steps a later page back.
                if (bean.getData() == null) {
                    onRequestFail(bean);
                    return;
                }
                // For example page 3 returning no items sets no-more-data and keeps the items
                // already shown, while a non-empty page 3 is appended.
                if (current == 1)
                    adapter.setNewData(bean.getData());
                else if (bean.getData().size() == 0)
                    smartOrder.setNoMoreData(true);
                else
                    adapter.addData(bean.getData());
                // Set again after each success so the adapter always reports actions to this
                // activity.
                adapter.setClickListener(SaleListActivity.this);
            }

            @Override
            public void onRequestFail(Object o) {
                // A later page that did not arrive is asked for again by the next load-more.
                if (current > 1) current--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are closed because the same request serves a refresh and a
                // load-more.
                smartOrder.finishRefresh();
                smartOrder.finishLoadMore();
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        // Pulling down always starts over from the first page.
        current = 1;
        getAllOrder();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // The page advances before the request, for example from 2 to 3, and steps back if it fails.
        current++;
        getAllOrder();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order;
    }

    private void cancleOrder(String id) {
        showProgress();
        OrderAPI.cancle(id, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse bean) {
                // After a cancel succeeds the list reloads from page 1 so the order's new state
                // shows.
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

    private void delOrder(String id) {
        showProgress();
        OrderAPI.delete(id, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse bean) {
                // A deleted order disappears only through this reload from page 1.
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

    private void sure(String id) {
        showProgress();
        OrderAPI.sure(id, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse bean) {
                // A confirmed order is shown in its new state after this reload.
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

    @Override
    public void delete(String id) {
        delOrder(id);
    }

    @Override
    public void cancle(String id) {
        cancleOrder(id);
    }

    @Override
    public void sureOrder(String id) {
        sure(id);
    }
}
