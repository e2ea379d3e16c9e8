/*
 * Shows one forum post handed in as a WishResponse intent extra: its title, publish time, text,
 * like icon, reply-count badge and photos, with a paged list of replies underneath. getDetail
 * renders the header from response and asks for reply page 1. evalute loads the page held in
 * current, and the refresh and load-more callbacks move that counter. Liking the post, writing or
 * answering a reply and sharing all start here. A ReplyBus event on RxBus or an OK result from
 * EvaluteListActivity makes the screen reload, and the like state and reply count live in the
 * shared response object.
 */
package com.tordarel.haifruit.ui.activity.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.ForumAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.forum.ForumEvalute;
import com.tordarel.haifruit.bean.forum.ForumEvaluteResponse;
import com.tordarel.haifruit.bean.forum.WishBean;
import com.tordarel.haifruit.bean.forum.WishResponse;
import com.tordarel.haifruit.bus.ReplyBus;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.activity.order.EvaluteListActivity;
import com.tordarel.haifruit.ui.adapter.EvaluteForumAdapter;
import com.tordarel.haifruit.ui.fragment.goods.ReplyFragment;
import com.tordarel.haifruit.utils.DateUtils;
import com.tordarel.haifruit.utils.GlideUtils;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RefreshUtils;
import com.tordarel.haifruit.utils.RxBus;
import com.tordarel.haifruit.widget.PopupShare;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

/**
 * 时讯详情页
 */
public class ForumDetailActivity extends BaseActivity implements PopupShare.MyClickListener, EvaluteForumAdapter.RelayClickLintener {
    @BindView(R.id.smart_forum_detail)
    SmartRefreshLayout smartForumDetail;
    /**
     * The post being shown. Its WishBean is edited in place when the like state or reply count
     * changes, so later getDetail calls redraw from the edited values.
     */
    WishResponse response;
    @BindView(R.id.tv_forum_title)
    TextView tvForumTitle;
    @BindView(R.id.tv_forum_time)
    TextView tvForumTime;
    @BindView(R.id.tv_forum_content)
    TextView tvForumContent;
    @BindView(R.id.ic_forum_share)
    ImageView icForumShare;
    @BindView(R.id.iv_forum_praise)
    ImageView ivForumPraise;
    @BindView(R.id.iv_forum_evalute)
    ImageView ivForumEvalute;
    @BindView(R.id.lv_forum_evalute)
    RecyclerView lvForumEvalute;
    @BindView(R.id.tv_input_evalute)
    TextView tvInputEvalute;
    @BindView(R.id.ll_forum_img)
    LinearLayout llForumImg;
    private EvaluteForumAdapter adapter;
    /**
     * Reply page to load, starting at 1. evalute's callback reads it when the answer arrives to
     * choose between replacing the list and appending to it.
     */
    private int current = 1;
    private PopupShare popupShare;
    private boolean praise;//点赞标志
    private final int REQUEST_CODE = 100;
    /**
     * Created on the first getDetail and reused afterwards, so only one badge is ever bound to the
     * reply icon.
     */
    private QBadgeView badge;

    @Override
    protected int getLayout() {
        return R.layout.activity_forum_detail;
    }

    @Override
    public void initView() {
        // initView needs this extra to be present, because getDetail dereferences response
        // straight away.
        response = getIntent().getParcelableExtra("");
        setCenterTitle("详情内容");
        smartForumDetail.setRefreshHeader(new ClassicsHeader(this));
        MyUtils.pull(smartForumDetail, this, 55);
        RefreshUtils.initList(this, lvForumEvalute);
        lvForumEvalute.setFocusable(false);
        adapter = new EvaluteForumAdapter();
        adapter.setReplyListener(this);
        lvForumEvalute.setAdapter(adapter);

        //设置点击事件
        popupShare = new PopupShare(this);
        popupShare.setMyClickListener(this);

        // Fills the header from the post and requests reply page 1.
        getDetail();
    }

    @Override
    public void initData() {
        Disposable disposable = RxBus.getDefault()
                .toFlowable(ReplyBus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> {
                    // A posted reply reloads page 1, raises the local reply count by one and
                    // redraws the header, and that redraw requests page 1 as well.
                    current = 1;
                    evalute();
                    response.getWish().setCountReply(response.getWish().getCountReply() + 1);
                    getDetail();
                });
        compositeDisposable.add(disposable);
    }

    private void getDetail() {
        WishBean wish = this.response.getWish();

        tvForumTitle.setText(wish.getTitle());
        tvForumTime.setText(DateUtils.getYMDHM(wish.getPublishTime()));
        tvForumContent.setText(wish.getContent());
        // Content that is empty or null hides the text view instead of leaving a blank gap.
        tvForumContent.setVisibility(TextUtils.isEmpty(wish.getContent()) ? View.GONE : View.VISIBLE);
        // Any non-zero isLick counts as liked, and the flag then picks the _pre icon.
        praise = wish.getIsLick() != 0;
        ivForumPraise.setImageResource(praise ? R.mipmap.ic_big_praise_pre : R.mipmap.ic_big_praise);
        if (badge == null) badge = new QBadgeView(this).bindTarget(ivForumEvalute).setBadgeTextSize(9, true);
        // The trailing space is part of the badge text; for example, a count of 3 shows "3 ".
        badge.setBadgeText(wish.getCountReply() + " ");

        loadImg();
        current = 1;
        evalute();
    }

    /**
     * 动态加载图片
     */
    private void loadImg() {
        // MyUtils splits the post's photo field into URLs. A null list leaves the image area with
        // its old views removed and nothing added.
        List<String> photos = MyUtils.getListStringSplitValue(response.getWish().getPhoto());
        // Clearing first lets getDetail run again without showing the images twice.
        llForumImg.removeAllViews();

        if (photos == null)
            return;

        if (photos.size() > 0)
            llForumImg.setVisibility(View.VISIBLE);

        // Each ImageView is added straight away with no size and gets its layout params only when
        // Glide delivers the drawable, so images appear in list order whatever order they finish
        // loading in.
        for (String url : photos) {
            ImageView imageView = new ImageView(this);

            Glide.with(this).load(GlideUtils.resolve(url))
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            // Width is the screen width less 32dp, and height keeps the image's
                            // aspect ratio. On a 1080px-wide screen at density 3 the width is 1080
                            // - 96 = 984, and an 800x600 drawable gets 600 * 984 / 800 = 738px;
                            // multiplying before dividing keeps the integer rounding small.
                            layoutParams.width = MyUtils.getScreenWith(ForumDetailActivity.this) - MyUtils.dip2px(ForumDetailActivity.this, 32);
                            layoutParams.height = resource.getIntrinsicHeight() * layoutParams.width / resource.getIntrinsicWidth();
                            layoutParams.setMargins(0, 0, 0, MyUtils.dip2px(ForumDetailActivity.this, 8));
                            imageView.setLayoutParams(layoutParams);

                            imageView.setImageDrawable(resource);
                        }
                    });
            llForumImg.addView(imageView);
        }
    }

    @OnClick({R.id.ic_forum_share, R.id.iv_forum_praise, R.id.iv_forum_evalute, R.id.tv_input_evalute})
    public void onViewClicked(View view) {
        Intent intent;
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ic_forum_share:
                popupShare.showPopupWindow();
                break;
            case R.id.iv_forum_evalute:
                // The whole response is passed on, so the list screen starts from the same post
                // and can hand back its like state.
                intent = new Intent(this, EvaluteListActivity.class);
                bundle = new Bundle();
                bundle.putParcelable("", response);
                intent.putExtras(bundle);
                // onActivityResult matches this request code.
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.tv_input_evalute:
                // A ReplyFragment given no replyWishId answers the post itself, unlike reply(),
                // which also passes the reply being answered.
                ReplyFragment fragment = new ReplyFragment();
                bundle = new Bundle();
                bundle.putString("", "写评论...");
                fragment.setArguments(bundle);
                // Added after setArguments but still seen by the fragment, because setArguments
                // keeps this same Bundle object.
                bundle.putInt("wishId", response.getWish().getId());
                fragment.show(getFragmentManager(), "reply");
                break;

            case R.id.iv_forum_praise:
                praise();
                break;
        }
    }

    @Override
    public void share(SHARE_MEDIA share_media) {
        // Shares a web link titled and described with the app name, with the app icon as
        // thumbnail; the outcome goes to the inherited shareListener.
        UMWeb web = new UMWeb("https://downloads.example/app");
        web.setTitle(getString(R.string.app_name));

        web.setThumb(new UMImage(this, R.mipmap.icon));
        web.setDescription(getString(R.string.app_name));
        new ShareAction(this)
                .setPlatform(share_media)
                .withMedia(web)
                .setCallback(shareListener)
                .share();

    }

    private void praise() {
        // The progress indicator stays up until the callback's onFinish hides it.
        showProgress();

        ForumAPI.fabulousWish(response.getWish().getId(), new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse baseResponse) {
                mToast(baseResponse.getMsg());
                // The local flag flips only on success, so a failed call leaves the icon and the
                // stored isLick unchanged. The same API call is used for both liking and unliking.
                praise = !praise;
                response.getWish().setIsLick(praise ? 1 : 0);
                ivForumPraise.setImageResource(praise ? R.mipmap.ic_big_praise_pre : R.mipmap.ic_big_praise);


            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
    }

    /**
     * 评论列表
     */
    private void evalute() {
        // The callback's response parameter shadows the post field. The page number is read from
        // current both when the request is built and again when the answer arrives.
        ForumAPI.wishReplyList(response.getWish().getId(), current, new BaseUICallBack<ForumEvaluteResponse>(ForumEvaluteResponse.class) {
            @Override
            public void success(ForumEvaluteResponse response) {
                List<ForumEvalute> data = response.getData();
                // A null data list leaves the replies as they were, although onFinish still stops
                // the indicators.
                if (data == null) return;
                // Page 1 replaces the list; later pages are appended, and an empty one ends load-more.
                if (current == 1) {
                    adapter.setNewData(response.getData());
                } else {
                    // An empty later page turns load-more off; appending that empty page changes
                    // nothing.
                    if (current != 1 && response.getData().size() == 0)
                        smartForumDetail.setNoMoreData(true);
                    adapter.addData(response.getData());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped, whichever gesture started the load.
                smartForumDetail.finishLoadMore();
                smartForumDetail.finishRefresh();
            }
        });
    }

    /**
     * 回复
     */
    @Override
    public void reply(WishBean data) {
        // Replies without user info are skipped, since the hint text needs the author's nickname.
        if (data.getUserInfo() == null) return;

        ReplyFragment fragment = new ReplyFragment();
        Bundle bundle = new Bundle();
        // wishId is the post the reply belongs to, and replyWishId is the reply being answered.
        bundle.putInt("wishId", data.getWishId());
        bundle.putInt("replyWishId", data.getId());
        bundle.putString("", "回复@" + data.getUserInfo().getNickName());
        fragment.setArguments(bundle);
        fragment.show(getFragmentManager(), "reply");
    }

    /**
     * 点赞
     */
    @Override
    public void praise(WishBean data) {
        // Liking a reply in the list only shows the server message; nothing here changes that
        // reply's stored state or icon.
        ForumAPI.fabulousWish(data.getId(), new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse baseResponse) {
                mToast(baseResponse.getMsg());
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Pull-to-refresh restarts at page 1, which replaces the list in evalute's callback.
        current = 1;
        evalute();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // The counter moves before the request, so the first load-more after page 1 asks for page
        // 2.
        current++;
        evalute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the evaluation list started with REQUEST_CODE triggers a reload
        // from page 1; the like state is the one the list screen hands back.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            current = 1;
            evalute();
            // The result intent must carry the WishResponse under the same key the list screen was
            // given. Its isLick is copied into this screen's post and icon.
            praise = ((WishResponse) data.getParcelableExtra("")).getWish().getIsLick() != 0;
            response.getWish().setIsLick(praise ? 1 : 0);
            ivForumPraise.setImageResource(praise ? R.mipmap.ic_big_praise_pre : R.mipmap.ic_big_praise);
        }
    }
}
