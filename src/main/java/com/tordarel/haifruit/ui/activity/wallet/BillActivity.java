/*
 * Shows a paged, pull-to-refresh list of either money records or score records, chosen by the type
 * extra. initView sets the title from DetailType, installs one BillAdapter and loads page 1.
 * onRefresh resets current to 1 and onLoadMore increments it, and each then calls getRecord or
 * getScore, whichever matches type. Both loaders share current and the adapter: page 1 replaces
 * the data, and later pages are appended unless the page lies past the reported total.
 */
package com.tordarel.haifruit.ui.activity.wallet;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.UserAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.type.DetailType;
import com.tordarel.haifruit.bean.user.MoneyLogResponse;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.adapter.BillAdapter;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class BillActivity extends BaseActivity {

    @BindView(R.id.lv_bill)
    RecyclerView lvBill;
    @BindView(R.id.smart_bill)
    SmartRefreshLayout smartBill;
    /**
     * Page number sent to the server; both loaders share it, and only initView, onRefresh and
     * onLoadMore change it.
     */
    private int current = 1;
    BillAdapter adapter;
    private int type;

    @Override
    protected int getLayout() {
        return R.layout.activity_bill;
    }

    @Override
    public void initView() {
        // A missing extra gives 0, and then neither loader runs unless 0 equals DetailType.BILL or
        // SCORE, which leaves the list empty.
        type = getIntent().getIntExtra("", 0);
        setCenterTitle(DetailType.getTitle(type));
        RefreshUtils.initList(this, lvBill);
        MyUtils.pull(smartBill, this);
        smartBill.setOnRefreshLoadMoreListener(this);
        adapter = new BillAdapter();
        lvBill.setAdapter(adapter);
        current = 1;
        if (type == DetailType.BILL) {
            getRecord();
        } else if (type == DetailType.SCORE) {
            getScore();
        }

    }

    private void getRecord() {
        UserAPI.getRecord(current, new BaseUICallBack<MoneyLogResponse>(MoneyLogResponse.class) {
            @Override
            public void success(MoneyLogResponse response) {
                if (response.getData() == null || response.getData().getRecords() == null) {
                    return;
                }

                if (current == 1) {
                    adapter.setNewData(response.getData().getRecords());
                } else {
                    // Assumes pages of 15: with a total of 32, page 3 gives (3-1)*15 = 30 < 32 and
                    // its records are appended, while page 4 gives 45 >= 32, so load-more is
                    // switched off and that page's records are not added.
                    if ((current - 1) * 15 >= response.getData().getTotal()) {
                        smartBill.setNoMoreData(true);
                    } else {
                        adapter.addData(response.getData().getRecords());
                    }
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends both the refresh and the load-more animations, since the same loader
                // answers either gesture.
                smartBill.finishRefresh();
                smartBill.finishLoadMore();
            }
        });
    }

    private void getScore() {
        UserAPI.getUserInMoneyLog(current, new BaseUICallBack<MoneyLogResponse>(MoneyLogResponse.class) {
            @Override
            public void success(MoneyLogResponse response) {
                if (response.getData() == null || response.getData().getRecords() == null) {
                    return;
                }
                // Puts the shared adapter into type 1 before the score rows are set.
                adapter.setType(1);
                if (current == 1) {
                    adapter.setNewData(response.getData().getRecords());
                } else {
                    // Same page check as getRecord: the loaders differ only in the endpoint and
                    // the adapter type.
                    if ((current - 1) * 15 >= response.getData().getTotal()) {
                        smartBill.setNoMoreData(true);
                    } else {
                        adapter.addData(response.getData().getRecords());
                    }
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                smartBill.finishRefresh();
                smartBill.finishLoadMore();
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        current = 1;
        if (type == DetailType.BILL) {
            getRecord();
        } else if (type == DetailType.SCORE) {
            getScore();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Advanced before the request so the loader sends the next page number.
        current++;
        if (type == DetailType.BILL) {
            getRecord();
        } else if (type == DetailType.SCORE) {
            getScore();
        }
    }

    @Override
    public void initData() {

    }
}
