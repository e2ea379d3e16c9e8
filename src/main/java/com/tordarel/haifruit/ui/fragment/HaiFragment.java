/*
 * Shows goods types in one list and the goods of the selected type in a second, paged list with
 * pull-to-refresh and load-more. initData loads the types, checks the first one and requests its
 * goods. A type click moves the check and restarts paging, and onRefresh and onLoadMore reset or
 * advance current. Each of these paths ends in findShopByType. goodsType and current are shared
 * state: every request reads them, and each reply compares its own page with current before
 * applying itself.
 */
package com.tordarel.haifruit.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.HomeAPI;
import com.tordarel.haifruit.api.TreeAPI;
import com.tordarel.haifruit.base.BaseFragment;
import com.tordarel.haifruit.bean.home.GoodsType;
import com.tordarel.haifruit.bean.home.GoodsTypeResponse;
import com.tordarel.haifruit.bean.tree.GoodsResponse;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.adapter.HomeItemAdapter;
import com.tordarel.haifruit.ui.adapter.TypeAdapter;
import com.tordarel.haifruit.utils.RefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class HaiFragment extends BaseFragment {


    @BindView(R.id.lv_type)
    RecyclerView lvType;
    @BindView(R.id.lv_goods)
    RecyclerView lvGoods;
    @BindView(R.id.smart_goods)
    SmartRefreshLayout smartGoods;
    Unbinder unbinder;
    TypeAdapter adapter;
    HomeItemAdapter homeItemAdapter;
    List<GoodsType> list;

    @Override
    protected void initView(View view) {
        RefreshUtils.initList(getActivity(), lvType);
        RefreshUtils.initList(getActivity(), lvGoods, 0, R.color.white);
        // Passing this makes onRefresh and onLoadMore below the handlers for this layout.
        smartGoods.setOnRefreshLoadMoreListener(this);
        adapter = new TypeAdapter();
        lvType.setAdapter(adapter);
        homeItemAdapter = new HomeItemAdapter();
        lvGoods.setAdapter(homeItemAdapter);
        // Keeps exactly one type checked, then reloads goods for it from page 1.
        adapter.setOnItemClickListener((typeAdapter, itemView, position) -> {
            goodsType = list.get(position);
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    list.get(i).setCheck(true);
                } else {
                    list.get(i).setCheck(false);
                }
            }
            adapter.setNewData(list);
            current = 1;
            // Clearing the no-more flag lets load-more work again for the new type after an
            // earlier type ran out of pages.
            smartGoods.setNoMoreData(false);
            findShopByType();
        });
    }

    @Override
    protected void initData() {
        HomeAPI.findAllGoodsType(new BaseUICallBack<GoodsTypeResponse>(GoodsTypeResponse.class) {
            @Override
            public void success(GoodsTypeResponse baseResponse) {
                // list is a new list but holds the same GoodsType objects as the response. So
                // setCheck on list also marks the items the adapter first shows from
                // baseResponse.getData().
                list = new ArrayList<>();
                list.addAll(baseResponse.getData());
                // With no types, goodsType stays null, and findShopByType returns before any
                // request on later refreshes or load-mores.
                if (list.size() > 0) {
                    list.get(0).setCheck(true);
                    goodsType = list.get(0);
                    findShopByType();
                }
                adapter.setNewData(baseResponse.getData());
            }
        });
    }

    GoodsType goodsType;
    int current = 1;

    private void findShopByType() {
        if (goodsType == null) {
            return;
        }
        showProgress();
        // Page number current starts at 1, and each page holds 15 items. A reply that comes after
        // current moved on (a reset to page 1) is dropped.
        int page = current;
        TreeAPI.findShopByTypeId("", 1, goodsType.getRank(), current, 15, new BaseUICallBack<GoodsResponse>(GoodsResponse.class) {
            @Override
            public void success(GoodsResponse baseResponse) {
                if (page != current) {
                    return;
                }
                // A null payload leaves the list as it was, and counts as a failed page.
                if (baseResponse.getData() == null) {
                    onRequestFail(baseResponse);
                    return;
                }
                if (current == 1) {
                    homeItemAdapter.setNewData(baseResponse.getData());
                } else {
                    // On a later page, an empty reply marks the end. current keeps that page
                    // number, and only a type click clears the no-more flag again.
                    if (baseResponse.getData().size() == 0) {
                        if (smartGoods != null) smartGoods.setNoMoreData(true);
                    } else {
                        homeItemAdapter.addData(baseResponse.getData());
                    }
                }
            }

            @Override
            public void onRequestFail(Object o) {
                // A later page that did not arrive is asked for again by the next load-more.
                if (page == current && page > 1) current--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
                // The request can finish after the view bindings were cleared, leaving smartGoods
                // null.
                if (smartGoods != null) {
                    // Both are finished whichever action started the request, including a stale
                    // reply that success dropped.
                    smartGoods.finishRefresh();
                    smartGoods.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_hai;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // current is raised before the request so that success and onRequestFail can compare their
        // page with it. onRequestFail lowers it back on failure.
        current++;
        findShopByType();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        current = 1;
        findShopByType();
    }
}
