/*
 * Shows the user's collected goods as a paged list with pull-to-refresh and load-more. initView
 * builds the list and loads page 1, onRefresh resets current to 1, and onLoadMore advances it. All
 * three go through getCollectListForGoods, whose callback reads current to decide whether to
 * replace the list, append to it, or mark that no more data remains.
 */
package com.tordarel.haifruit.ui.activity.my;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.TreeAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.tree.CollectResponse;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.adapter.HomeAdapter;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CollectActivity extends BaseActivity {

    @BindView(R.id.lv_collect)
    RecyclerView lvCollect;
    @BindView(R.id.smart_collect)
    SmartRefreshLayout smartCollect;

    HomeAdapter adapter;

    /**
     * 1-based page number sent with each request; the callback reads it again when the response
     * arrives to decide how to apply the records.
     */
    private int current = 1;

    @Override
    public void initView() {

        setCenterTitle("我的收藏");

        RefreshUtils.initList(this,lvCollect,0,R.color.white);

        MyUtils.pull(smartCollect,this);
        smartCollect.setOnRefreshLoadMoreListener(this);
        adapter = new HomeAdapter();
        lvCollect.setAdapter(adapter);

        current = 1;
        getCollectListForGoods();

    }

    private void getCollectListForGoods() {

        TreeAPI.collectList(current, new BaseUICallBack<CollectResponse>(CollectResponse.class) {
            @Override
            public void success(CollectResponse response) {
                if (response.getData()==null) return;

                // Page 1 replaces the adapter's data. A later page compares (current - 1) * 15
                // with the total. With a total of 30, page 2 gives 15 < 30 and appends its
                // records, while page 3 gives 30 >= 30, which sets no-more-data and appends
                // nothing.
                if (current == 1)
                    adapter.setNewData(response.getData().getRecords());
                else if ((current - 1) * 15 >= response.getData().getTotal())
                    smartCollect.setNoMoreData(true);
                else
                    adapter.addData(response.getData().getRecords());

            }

            @Override
            public void onFinish() {
                // Ends both indicators, so whichever of refresh or load-more started this request
                // stops its animation.
                super.onFinish();
                smartCollect.finishRefresh();
                smartCollect.finishLoadMore();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_collect;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        current = 1;
        getCollectListForGoods();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        current++;
        getCollectListForGoods();
    }

}
