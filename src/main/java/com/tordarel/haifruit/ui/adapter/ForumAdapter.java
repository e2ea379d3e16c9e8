/*
 * Binds each wish post into a row with its title, thumbnail, publish time, reply count and like
 * count, all read from item.getWish(). Tapping the row opens ForumDetailActivity with the whole
 * WishResponse through MyUtils.openActivity.
 */
package com.tordarel.haifruit.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.forum.WishResponse;
import com.tordarel.haifruit.ui.activity.home.ForumDetailActivity;
import com.tordarel.haifruit.utils.DateUtils;
import com.tordarel.haifruit.utils.GlideUtils;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.widget.ShapeImageView;

public class ForumAdapter extends BaseQuickAdapter<WishResponse, BaseViewHolder> {

    public ForumAdapter() {
        super(R.layout.adapter_forum);
    }

    @Override
    protected void convert(BaseViewHolder helper, WishResponse item) {
        helper.setText(R.id.tv_forum_title, item.getWish().getTitle());
        ShapeImageView ivLogo = helper.getView(R.id.iv_forum_logo);
        GlideUtils.load(mContext, ivLogo, item.getWish().getThumbnail());
        helper.setText(R.id.tv_forum_time, DateUtils.getYMDHM(item.getWish().getPublishTime()));
        // The counts are turned into strings so that they are shown as text and not taken as a
        // string resource id by the int overload of setText.
        helper.setText(R.id.tv_forum_evalute_count, item.getWish().getCountReply()+"");
        helper.setText(R.id.tv_forum_praise_count, item.getWish().getCountLick()+"");

        helper.itemView.setOnClickListener(v->MyUtils.openActivity(mContext, ForumDetailActivity.class,item));
    }
}
