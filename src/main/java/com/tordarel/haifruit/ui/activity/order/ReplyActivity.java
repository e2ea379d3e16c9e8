/*
 * Shows a top-level forum comment in a header inflated into fl_reply_head, with its second-level
 * replies in a RecyclerView below. The header's reply button and the input bar both open a
 * ReplyFragment aimed at that comment. When a ReplyBus event arrives, reload searches the post's
 * reply list from page 1 for the same comment id. It then swaps in the fresh copy and redraws the
 * header and the list.
 */
package com.tordarel.haifruit.ui.activity.order;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.ForumAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.forum.ForumEvalute;
import com.tordarel.haifruit.bean.forum.ForumEvaluteResponse;
import com.tordarel.haifruit.bean.forum.WishBean;
import com.tordarel.haifruit.bus.ReplyBus;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.adapter.ReplyAdapter;
import com.tordarel.haifruit.ui.fragment.goods.ReplyFragment;
import com.tordarel.haifruit.utils.DateUtils;
import com.tordarel.haifruit.utils.GlideUtils;
import com.tordarel.haifruit.utils.RefreshUtils;
import com.tordarel.haifruit.utils.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * One comment of a forum post with all its replies (a ForumEvalute under ""). Replying reloads the
 * comment from the post's reply list.
 */
public class ReplyActivity extends BaseActivity {

    private ForumEvalute evalute;
    private View head;
    private ReplyAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_reply;
    }

    @Override
    public void initView() {
        setCenterTitle("全部回复");
        // Read in initView rather than initData because show(), at the end of this method, needs
        // it. A missing extra leaves it null, and then show and reply do nothing.
        evalute = getIntent().getParcelableExtra("");
        ViewGroup flHead = getRootView().findViewById(R.id.fl_reply_head);
        head = LayoutInflater.from(this).inflate(R.layout.adapter_forum_evalute, flHead, false);
        flHead.addView(head);
        // The header reuses the forum comment row layout, so its praise count is hidden and its
        // praise button is rewired to reply.
        head.findViewById(R.id.tv_item_praise_count).setVisibility(View.GONE);
        head.findViewById(R.id.tv_item_praise_evalute).setOnClickListener(v -> reply());
        getRootView().findViewById(R.id.tv_input_evalute).setOnClickListener(v -> reply());
        RecyclerView lvReply = getRootView().findViewById(R.id.lv_reply);
        RefreshUtils.initList(this, lvReply);
        adapter = new ReplyAdapter();
        lvReply.setAdapter(adapter);
        show();
    }

    @Override
    public void initData() {
        compositeDisposable.add(RxBus.getDefault().toFlowable(ReplyBus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> reload(1)));
    }

    private void show() {
        if (evalute == null || evalute.getOneLevel() == null) return;
        WishBean one = evalute.getOneLevel();
        if (one.getUserInfo() != null) {
            GlideUtils.loadCricle(this, head.findViewById(R.id.tv_evalute_head), one.getUserInfo().getHeadImg());
            ((TextView) head.findViewById(R.id.tv_evalute_username)).setText(one.getUserInfo().getNickName());
        }
        ((TextView) head.findViewById(R.id.tv_evalute_time)).setText(DateUtils.getYMDHM(one.getPublishTime()));
        ((TextView) head.findViewById(R.id.tv_evalute_content)).setText(one.getContent());
        // Reached only when oneLevel exists, so a comment without it leaves both the header and
        // the replies empty.
        adapter.setNewData(evalute.getTwoLevel());
    }

    private void reply() {
        if (evalute == null || evalute.getOneLevel() == null) return;
        WishBean one = evalute.getOneLevel();
        ReplyFragment fragment = new ReplyFragment();
        Bundle bundle = new Bundle();
        // The fragment gets the post id, the id of the comment being answered, and a hint under
        // the "" key: "回复@" plus the nickname, or a generic hint when the author is unknown.
        bundle.putInt("wishId", one.getWishId());
        bundle.putInt("replyWishId", one.getId());
        bundle.putString("", one.getUserInfo() == null ? "写回复..." : "回复@" + one.getUserInfo().getNickName());
        fragment.setArguments(bundle);
        fragment.show(getFragmentManager(), "reply");
    }

    /** Looks for this comment page by page in the post's reply list and shows it again. */
    private void reload(int page) {
        // Caps the search at page 50, so a comment that is never found stops after at most 50
        // requests.
        if (evalute == null || evalute.getOneLevel() == null || page > 50) return;
        int id = evalute.getOneLevel().getId();
        ForumAPI.wishReplyList(evalute.getOneLevel().getWishId(), page, new BaseUICallBack<ForumEvaluteResponse>(ForumEvaluteResponse.class) {
            @Override
            public void success(ForumEvaluteResponse response) {
                List<ForumEvalute> data = response.getData();
                // An empty page means the list ran out without a match, so the old data stays on
                // screen.
                if (data == null || data.isEmpty()) return;
                for (ForumEvalute e : data) {
                    if (e.getOneLevel() != null && e.getOneLevel().getId() == id) {
                        evalute = e;
                        show();
                        return;
                    }
                }
                // When nothing on this page matches, the next page is requested from inside the
                // callback, so pages are fetched one after another. A comment on page 3, for
                // example, takes three requests.
                reload(page + 1);
            }
        });
    }
}
