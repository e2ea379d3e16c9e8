package com.tordarel.haifruit.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.ForumAPI;
import com.tordarel.haifruit.base.BaseFragment;
import com.tordarel.haifruit.bean.forum.ForumResponse;
import com.tordarel.haifruit.bean.forum.WishResponse;
import com.tordarel.haifruit.bus.ReplyBus;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.activity.home.MakePostActivity;
import com.tordarel.haifruit.ui.adapter.ForumAdapter;
import com.tordarel.haifruit.utils.RefreshUtils;
import com.tordarel.haifruit.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Forum list with pull-to-refresh and paged load-more. It reloads from page 1 on resume and on
 * every ReplyBus event.
 */
public class PaiFragment extends BaseFragment {


    @BindView(R.id.lv_forum)
    RecyclerView lvForum;
    @BindView(R.id.smart_forum)
    SmartRefreshLayout smartForum;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    Unbinder unbinder;

    /**
     * Page number, starting at 1. Page 1 replaces the adapter's data, and any later page is
     * appended.
     */
    private int current = 1;
    private int size = 15;
    ForumAdapter adapter;
    List<WishResponse> list = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.fragment_pai;
    }

    @Override
    protected void initView(View view) {
        RefreshUtils.initList(getActivity(), lvForum);
        // The fragment itself is the refresh and load-more listener (see onRefresh and
        // onLoadMore).
        smartForum.setOnRefreshLoadMoreListener(this);

        adapter = new ForumAdapter();
        lvForum.setAdapter(adapter);
    }

    @OnClick(R.id.tv_publish)
    public void onViewClicked() {
         openActivity(MakePostActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming restarts at page 1, dropping any pages loaded beyond it.
        current = 1;
        getWishList();
    }

    @Override
    public void initData() {
        // Events are delivered on the main thread because getWishList touches views. The subscription
        // is added to compositeDisposable so it ends with it.
        Disposable disposable =
                RxBus.getDefault().toFlowable(ReplyBus.class).observeOn(AndroidSchedulers.mainThread()).subscribe(bus ->{
                            current=1;
                            getWishList();
                        }
                );
        compositeDisposable.add(disposable);
    }

    private void getWishList() {
        showProgress();
        // A reply that comes after current moved on (a reset to page 1) is dropped.
        int page = current;
        ForumAPI.wishList(current, size, new BaseUICallBack<ForumResponse>(ForumResponse.class) {
            @Override
            public void success(ForumResponse response) {
                if (page != current) return;
                // With null data the list is left unchanged and the page counts as failed. onFinish
                // still stops both spinners.
                if (response.getData() == null) {
                    onRequestFail(response);
                    return;
                }
                if (current == 1) {
                    adapter.setNewData(response.getData());
                } else {
                    // An empty later page switches off further load-more.
                    if (current != 1 && response.getData().size() == 0 && smartForum != null)
                        smartForum.setNoMoreData(true);
                    adapter.addData(response.getData());
                }
            }

            @Override
            public void onRequestFail(Object o) {
                // A later page that did not arrive is asked for again by the next load-more.
                if (page == current && page > 1) current--;
            }

            @Override
            public void onFinish() {
                // Both finish calls are made, whichever gesture started the request. The request
                // can finish after the view bindings were cleared, leaving smartForum null.
                super.onFinish();
                hideProgress();
                if (smartForum != null) {
                    smartForum.finishLoadMore();
                    smartForum.finishRefresh();
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page advances before the request, so the reply lands as the next page.
        current++;
        getWishList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        current = 1;
        getWishList();
    }

}
