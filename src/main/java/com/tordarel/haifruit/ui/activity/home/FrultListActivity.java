/*
 * Shows a paged list of goods whose endpoint, header and sort bar depend on the type carried in
 * the HomeFrultParams parcel of the launching intent. initView reads that parcel, sets up the
 * list, adapter and refresh layout, then loads page 1 from the sale list for type 6 or from
 * findShopByTypeId for any other type. current is the page counter that all requests share:
 * refresh sets it to 1, load-more raises it before asking, and a later page that fails lowers it
 * again. The sort tabs change rank and reload from page 1, and an IntentCartBus event closes the
 * screen.
 */
package com.tordarel.haifruit.ui.activity.home;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.TreeAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.params.HomeFrultParams;
import com.tordarel.haifruit.bean.tree.GoodsResponse;
import com.tordarel.haifruit.bean.tree.TreeBean;
import com.tordarel.haifruit.bus.IntentCartBus;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.adapter.HomeItemsAdapter;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RefreshUtils;
import com.tordarel.haifruit.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FrultListActivity extends BaseActivity {

  @BindView(R.id.tv_sort_synthesis)
  TextView tvSortSynthesis;
  @BindView(R.id.tv_sort_price)
  TextView tvSortPrice;
  @BindView(R.id.tv_sort_sell)
  TextView tvSortSell;
  @BindView(R.id.ll_sort)
  LinearLayout llSort;
  @BindView(R.id.lv_frult)
  RecyclerView lvFrult;
  @BindView(R.id.smart_frult)
  SmartRefreshLayout smartFrult;

  HomeItemsAdapter adapter;

  HomeFrultParams params;
  List<TreeBean> list = new ArrayList<>();
  /**
   * 1-based page number; page 1 replaces the adapter's data and higher pages are appended.
   */
  private int current = 1;
  /**
   * Direction flag for the price tab; because it starts true, the first price tap sends rank 2.
   */
  private boolean isTop = true;
  /**
   * Sort code sent to findShopByTypeId; it starts as the parcel's type and the sort tabs change
   * it.
   */
  private int rank;
  /**
   * Recomputed from the parcel type on each findShopByType call.
   */
  int type;

  @Override
  protected int getLayout() {
    return R.layout.activity_frult_list;
  }

  @Override
  public void initView() {
    params = getIntent().getParcelableExtra("");
    // Everything below reads params, so the activity must be started with a HomeFrultParams in its
    // intent.
    rank = params.getType();
    setCenterTitle(params.getName());
    RefreshUtils.initList(this, lvFrult);
    smartFrult.setOnRefreshLoadMoreListener(this);
    adapter = new HomeItemsAdapter();
    lvFrult.setAdapter(adapter);
    // Type 4 hides the sort bar and adds a banner header, type 6 only hides the bar, and any other
    // type shows the bar and passes 45 to MyUtils.pull.
    if (params.getType() == 4) {
      MyUtils.pull(smartFrult, this);
      llSort.setVisibility(View.GONE);
      // The list is passed as parent with attachToRoot false so the header gets the list's layout
      // params while the adapter attaches it; the layout's root must be a Banner for the cast
      // below.
      View banner = LayoutInflater.from(this)
          .inflate(R.layout.listitem_goods_header, lvFrult, false);
      Banner header = (Banner) banner;
      header.start();
      adapter.addHeaderView(header);
      adapter.openLoadAnimation();
    } else if (params.getType() == 6) {
      MyUtils.pull(smartFrult, this);
      llSort.setVisibility(View.GONE);
    } else {
      MyUtils.pull(smartFrult, this, 45);
      llSort.setVisibility(View.VISIBLE);
    }
    if (params.getType() == 6) {
      getSaleFrultList();
    } else {
      findShopByType();
    }
    rxBus();
  }

  private void rxBus() {
    Disposable disposable = RxBus.getDefault().toFlowable(IntentCartBus.class)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(bus -> finish());
    // The subscription is held in compositeDisposable with the activity's other subscriptions.
    compositeDisposable.add(disposable);
  }

  private void findShopByType() {
    showProgress();
    // For example, parcel type 10 sends type 4 and any other type sends 1, together with rank,
    // current and a page size of 15.
    if (params.getType() == 10) {
      type = 4;
    } else {
      type = 1;
    }
    TreeAPI.findShopByTypeId(
        "", type, rank, current, 15,
        new BaseUICallBack<GoodsResponse>(GoodsResponse.class) {
          @Override
          public void success(GoodsResponse response) {
            // A null data list leaves the adapter unchanged and counts as a failed page. onFinish
            // still runs to stop the indicators.
            if (response.getData() == null) {
              onRequestFail(response);
              return;
            }
            // An empty later page turns off load-more through setNoMoreData, while a non-empty one
            // is appended.
            if (current == 1) {
              adapter.setNewData(response.getData());
            } else {
              if (response.getData().size() == 0) {
                smartFrult.setNoMoreData(true);
              } else {
                adapter.addData(response.getData());
              }
            }
          }

          @Override
          public void onRequestFail(Object o) {
            // A later page that did not arrive is asked for again by the next load-more.
            if (current > 1) current--;
          }

          @Override
          public void onFinish() {
            // The refresh and load-more indicators are both stopped here, so whichever one started
            // this request is ended.
            super.onFinish();
            hideProgress();
            smartFrult.finishRefresh();
            smartFrult.finishLoadMore();
          }
        }
    );
  }

  private void getSaleFrultList() {
    showProgress();
    TreeAPI.getSaleFrultList(current,
        new BaseUICallBack<GoodsResponse>(GoodsResponse.class) {
          @Override
          public void success(GoodsResponse response) {
            if (response.getData() == null) {
              onRequestFail(response);
              return;
            }
            if (current == 1) {
              // The adapter is switched to type 5 before data is set, on both the first and the
              // appended pages.
              adapter.setType(5);
              adapter.setNewData(response.getData());
            } else {
              if (response.getData().size() == 0) {
                smartFrult.setNoMoreData(true);
              } else {
                adapter.setType(5);
                adapter.addData(response.getData());
              }
            }
          }

          @Override
          public void onRequestFail(Object o) {
            if (current > 1) current--;
          }

          @Override
          public void onFinish() {
            super.onFinish();
            hideProgress();
            smartFrult.finishRefresh();
            smartFrult.finishLoadMore();
          }
        });
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshlayout) {
    super.onRefresh(refreshlayout);
    // Resetting to page 1 makes the next success replace the list rather than append to it.
    current = 1;
    if (params.getType() == 6) {
      getSaleFrultList();
    } else {
      findShopByType();
    }
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
    super.onLoadMore(refreshlayout);
    // Raised before the request: with page 2 shown, page 3 is asked for, and if it fails
    // onRequestFail puts current back to 2.
    current++;
    if (params.getType() == 6) {
      getSaleFrultList();
    } else {
      findShopByType();
    }
  }

  @OnClick({R.id.tv_sort_price, R.id.tv_sort_sell, R.id.tv_sort_synthesis})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_sort_synthesis:
        // The combined tab restores the rank the screen started with.
        rank = params.getType();
        tvSortSynthesis.setTextColor(ContextCompat.getColor(this, R.color.green));
        tvSortPrice.setTextColor(ContextCompat.getColor(this, R.color.grey_9));
        tvSortSell.setTextColor(ContextCompat.getColor(this, R.color.grey_9));
        break;
      case R.id.tv_sort_price:
        // Repeated price taps alternate: rank 2, then 3, then 2 again.
        if (isTop) {
          rank = 2;
          isTop = false;
        } else {
          rank = 3;
          isTop = true;
        }
        tvSortSynthesis.setTextColor(ContextCompat.getColor(this, R.color.grey_9));
        tvSortPrice.setTextColor(ContextCompat.getColor(this, R.color.green));
        tvSortSell.setTextColor(ContextCompat.getColor(this, R.color.grey_9));
        break;
      case R.id.tv_sort_sell:
        rank = 1;
        tvSortSynthesis.setTextColor(ContextCompat.getColor(this, R.color.grey_9));
        tvSortPrice.setTextColor(ContextCompat.getColor(this, R.color.grey_9));
        tvSortSell.setTextColor(ContextCompat.getColor(this, R.color.green));
        break;
      default:
        break;
    }
    // Every tap, including a repeat of the same one, reloads from page 1 with the new rank.
    current = 1;
    // The no-more-data flag is cleared so a list that reached its end under the old order can page
    // again under the new one.
    smartFrult.setNoMoreData(false);
    findShopByType();
  }

  @Override
  public void initData() {

  }

}
