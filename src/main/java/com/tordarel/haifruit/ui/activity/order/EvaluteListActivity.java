/*
 * Shows a paged list of replies to one wish, with like, share and reply actions. When opened with
 * an "orderId" extra, it instead lists an order's goods so one can be picked for review. initView
 * picks the mode; in reply mode it sets up the refresh layout, adapter and share popup, loads page
 * 1 through evalute(), and sets the like icon from the wish. Paging state lives in current:
 * refresh resets it to 1, load-more increments it, and evalute() replaces or appends adapter data
 * to match. ReplyBus events on RxBus trigger a reload, and changes mark the result RESULT_OK for
 * the opener.
 */
package com.tordarel.haifruit.ui.activity.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.ForumAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.forum.ForumEvaluteResponse;
import com.tordarel.haifruit.bean.forum.WishBean;
import com.tordarel.haifruit.bean.forum.WishResponse;
import com.tordarel.haifruit.bus.ReplyBus;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.adapter.EvaluteForumAdapter;
import com.tordarel.haifruit.ui.adapter.GoodsAdapter;
import com.tordarel.haifruit.ui.fragment.goods.ReplyFragment;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RefreshUtils;
import com.tordarel.haifruit.utils.RxBus;
import com.tordarel.haifruit.widget.PopupShare;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Implements the adapter's reply and praise callbacks and the share popup's platform choice, so
 * EvaluteForumAdapter and PopupShare call back into this activity.
 */
public class EvaluteListActivity extends BaseActivity implements EvaluteForumAdapter.RelayClickLintener, PopupShare.MyClickListener {


    @BindView(R.id.lv_tree_evalute)
    RecyclerView lvTreeEvalute;
    @BindView(R.id.smart_tree_evalute)
    SmartRefreshLayout smartTreeEvalute;
    @BindView(R.id.iv_forum_praise)
    ImageView ivForumPraise;
    @BindView(R.id.ic_forum_share)
    ImageView icForumShare;
    @BindView(R.id.tv_input_evalute)
    TextView tvInputEvalute;

    /**
     * Page number sent to wishReplyList. Page 1 replaces the list; any higher page is appended to
     * it.
     */
    private int current = 1;

    EvaluteForumAdapter adapter;
    /**
     * The wish being viewed, read from the launch intent and set only in reply mode. Its wish id
     * keys every reply-list, like and comment request made here.
     */
    WishResponse response;
    private PopupShare popupShare;
    /**
     * Local like state. It flips only after the server accepts a like request and is mirrored into
     * response's isLick.
     */
    private boolean praise;

    @Override
    public void initView() {
        // Goods mode returns before adapter, response and popupShare are created, so those fields
        // stay null in that mode. goodsList() hides the input bar and disables pull-to-refresh
        // there.
        if (getIntent().hasExtra("orderId")) {
            goodsList();
            return;
        }
        response = getIntent().getParcelableExtra("");
        setCenterTitle("全部评价");
        MyUtils.pull(smartTreeEvalute, this, 50);
        RefreshUtils.initList(this, lvTreeEvalute);
        popupShare = new PopupShare(this);
        popupShare.setMyClickListener(this);
        adapter = new EvaluteForumAdapter();
        adapter.setReplyListener(this);
        lvTreeEvalute.setAdapter(adapter);
        current = 1;
        evalute();
        // A nonzero isLick counts as already liked and selects ic_big_praise_pre.
        praise = response.getWish().getIsLick() != 0;
        ivForumPraise.setImageResource(praise ? R.mipmap.ic_big_praise_pre : R.mipmap.ic_big_praise);
    }

    @Override
    public void initData() {
        // Held in compositeDisposable with the activity's other subscriptions. Each event restarts
        // paging at page 1, discarding loaded pages, and marks the result RESULT_OK.
        Disposable disposable = RxBus.getDefault().toFlowable(ReplyBus.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bus -> {
                    current = 1;
                    evalute();
                    setResult(RESULT_OK, getIntent());
                });
        compositeDisposable.add(disposable);
    }

    /** Opened by OrderAdapter with "orderId" and "" = the order's goods (ArrayList<TreeBean>): each opens EvaluteAcivity. */
    private void goodsList() {
        setCenterTitle("评价商品");
        ((View) tvInputEvalute.getParent()).setVisibility(View.GONE);
        smartTreeEvalute.setEnableRefresh(false);
        RefreshUtils.initList(this, lvTreeEvalute);
        GoodsAdapter goods = new GoodsAdapter();
        goods.setNewData(getIntent().getParcelableArrayListExtra(""));
        // Forwards the order id and the tapped goods item under the same keys this activity was
        // opened with, so EvaluteAcivity reads them the same way.
        goods.setOnItemClickListener((a, v, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("orderId", getIntent().getStringExtra("orderId"));
            bundle.putParcelable("", goods.getItem(position));
            openActivity(EvaluteAcivity.class, bundle);
        });
        lvTreeEvalute.setAdapter(goods);
    }

    /**
     * Example: a refresh sets current to 1 and the response replaces the list; two load-mores then
     * request pages 2 and 3, each appended. current is read again inside success(), so it decides
     * how the response is applied.
     */
    private void evalute() {
        ForumAPI.wishReplyList(response.getWish().getId(), current, new BaseUICallBack<ForumEvaluteResponse>(ForumEvaluteResponse.class) {
            @Override
            public void success(ForumEvaluteResponse response) {
                // A null page leaves the items shown; an empty later page ends load-more.
                if (response.getData() == null) return;
                if (current == 1) {
                    adapter.setNewData(response.getData());
                } else {
                    if (current != 1 && response.getData().size() == 0) {
                        smartTreeEvalute.setNoMoreData(true);
                    }
                    adapter.addData(response.getData());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped whichever gesture started the request.
                smartTreeEvalute.finishLoadMore();
                smartTreeEvalute.finishRefresh();
            }
        });
    }

    @Override
    public void praise(WishBean bean) {
        ForumAPI.fabulousWish(bean.getId(), new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse baseResponse) {
                mToast(baseResponse.getMsg());
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        current = 1;
        evalute();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With current at 1, the first load-more requests page 2. When a later page comes back
        // empty, evalute() marks no more data.
        super.onLoadMore(refreshLayout);
        current++;
        evalute();
    }

    @Override
    public void reply(WishBean bean) {
        // Rows without user info are ignored, because the hint text needs the nickname.
        if (bean.getUserInfo() == null) return;
        ReplyFragment fragment = new ReplyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("wishId", bean.getWishId());
        bundle.putInt("replyWishId", bean.getId());
        bundle.putString("", "回复@" + bean.getUserInfo().getNickName());
        fragment.setArguments(bundle);
        fragment.show(getFragmentManager(), "reply");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_evalute_list;
    }


    @OnClick({R.id.tv_input_evalute, R.id.iv_forum_praise, R.id.ic_forum_share})
    public void onViewClicked(View view) {
        // Dispatches by view id for the three views bound to this method: write a comment on the
        // wish, like the wish, or open the share popup.
        switch (view.getId()) {
            case R.id.tv_input_evalute:
                ReplyFragment fragment = new ReplyFragment();
                Bundle bundle = new Bundle();
                bundle.putString("", "写评论...");
                fragment.setArguments(bundle);
                bundle.putInt("wishId", response.getWish().getId());
                fragment.show(getFragmentManager(), "reply");
                break;
            case R.id.iv_forum_praise:
                praise();
                break;
            case R.id.ic_forum_share:
                popupShare.showPopupWindow();
                break;
        }
    }

    @Override
    public void share(SHARE_MEDIA share_media) {
        // Every platform gets the same web link, titled and described with the app name and
        // thumbnailed with the app icon; the outcome goes to shareListener.
        UMWeb web = new UMWeb("https://download.example/app");
        web.setTitle(getString(R.string.app_name));//标题
        web.setThumb(new UMImage(this, R.mipmap.icon));  //缩略图
        web.setDescription(getString(R.string.app_name));//描述
        new ShareAction(this)
                .setPlatform(share_media)
                .withMedia(web)
                .setCallback(shareListener).share();
    }

    private void praise() {
        // The progress indicator shown here is hidden in onFinish.
        showProgress();
        ForumAPI.fabulousWish(response.getWish().getId(), new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                // Example: isLick 0 gives praise false. A successful request flips it to true,
                // switches to ic_big_praise_pre and writes isLick 1 back, keeping the wish object
                // in step with the icon.
                praise = !praise;
                ivForumPraise.setImageResource(praise ? R.mipmap.ic_big_praise_pre : R.mipmap.ic_big_praise);
                EvaluteListActivity.this.response.getWish().setIsLick(praise ? 1 : 0);
                setResult(RESULT_OK, getIntent());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
    }
}
