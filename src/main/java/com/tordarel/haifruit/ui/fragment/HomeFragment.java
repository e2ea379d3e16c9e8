/*
 * Runs the home screen: a pull-to-refresh grid of recommended trees, a city label, and shortcuts
 * that open search, city choice and filtered fruit lists. initView sets up the refresh header and
 * a two-column grid. It also shows the stored city or starts location, and keeps the label in step
 * with City events from RxBus. initData and each pull-to-refresh call getRecommendTree. Its reply
 * rebuilds the grid through hotRecommend, and its onFinish ends the refresh spinner.
 */
package com.tordarel.haifruit.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.TreeAPI;
import com.tordarel.haifruit.base.BaseFragment;
import com.tordarel.haifruit.bean.city.City;
import com.tordarel.haifruit.bean.location.Location;
import com.tordarel.haifruit.bean.params.HomeFrultParams;
import com.tordarel.haifruit.bean.tree.RecommendTreeResponse;
import com.tordarel.haifruit.bean.tree.TreeBean;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.manage.LocationManager;
import com.tordarel.haifruit.ui.activity.home.CityActivity;
import com.tordarel.haifruit.ui.activity.home.FrultListActivity;
import com.tordarel.haifruit.ui.activity.home.SearchActivity;
import com.tordarel.haifruit.ui.adapter.HomeAdapter;
import com.tordarel.haifruit.utils.RefreshUtils;
import com.tordarel.haifruit.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.lv_hot)
    RecyclerView lvHot;
    @BindView(R.id.tv_city)
    TextView tvCity;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        smartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartLayout.setOnRefreshListener(this);
        RefreshUtils.initGrid(getActivity(), lvHot, 2);
        // The grid has no paging: load-more is off and only a refresh listener is set.
        smartLayout.setEnableLoadMore(false);
        Location location = LocationManager.getLocation(getActivity());
        // A missing location or an empty city starts LocationManager instead and leaves tvCity
        // unchanged here.
        if (location == null || TextUtils.isEmpty(location.getCity())) {
            LocationManager.start();
        } else {
            tvCity.setText(LocationManager.getLocation(getActivity()).getCity());
        }
        // observeOn delivers each City on the main thread, where tvCity may be touched. The
        // subscription is kept in compositeDisposable rather than dropped.
        Disposable disposable = RxBus.getDefault().toFlowable(City.class).observeOn(AndroidSchedulers.mainThread()).subscribe(city -> {
            tvCity.setText(city.getName());
        });
        compositeDisposable.add(disposable);
    }

    @Override
    protected void initData() {
        getRecommendTree();
    }

    private void getRecommendTree() {
        TreeAPI.getRecommendTree(new BaseUICallBack<RecommendTreeResponse>(RecommendTreeResponse.class) {
            @Override
            public void success(RecommendTreeResponse response) {
                // response.getData() must be non-null here. An empty or null goods list keeps the
                // grid from the last load.
                List<TreeBean> goods = response.getData().getGoods();
                if (goods != null && goods.size() > 0) {
                    hotRecommend(goods);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // smartLayout is checked because the request can finish after the view bindings
                // were cleared.
                if (smartLayout != null) {
                    smartLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pulling to refresh reloads the whole recommendation list, and the spinner is ended in
        // that request's onFinish.
        super.onRefresh(refreshlayout);
        getRecommendTree();
    }

    private void hotRecommend(List<TreeBean> result) {
        // The reply can come after the view bindings were cleared, leaving lvHot null.
        if (lvHot == null) {
            return;
        }
        // A new adapter is made on each load, so the grid shows only the latest reply rather than
        // appending to it.
        HomeAdapter homeAdapter = new HomeAdapter();
        lvHot.setAdapter(homeAdapter);
        homeAdapter.replaceData(result);
    }

    @OnClick({R.id.iv_search, R.id.tv_benko_recommend, R.id.tv_new_fruit, R.id.tv_new_kind, R.id.tv_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                openActivity(SearchActivity.class);
                break;
            case R.id.tv_benko_recommend:
                // Each shortcut opens FrultListActivity with its own type code and a title from
                // string resources. The codes are passed through unchanged, and this class does
                // not interpret them.
                HomeFrultParams frultParams = new HomeFrultParams();
                frultParams.setType(5);
                frultParams.setName(getString(R.string.fruit_selection));
                openActivity(FrultListActivity.class, frultParams);
                break;
            case R.id.tv_new_fruit:
                HomeFrultParams newFruitParams = new HomeFrultParams();
                newFruitParams.setType(8);
                newFruitParams.setName(getString(R.string.early_fruit));
                openActivity(FrultListActivity.class, newFruitParams);
                break;
            case R.id.tv_new_kind:
                HomeFrultParams newKindParams = new HomeFrultParams();
                newKindParams.setType(4);
                newKindParams.setName(getString(R.string.a_fruit));
                openActivity(FrultListActivity.class, newKindParams);
                break;
            // Tapping the city label itself opens CityActivity.
            case R.id.tv_city:
                openActivity(CityActivity.class);
                break;
        }
    }
}
