package com.tordarel.haifruit.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.forum.WishBean;

/**
 * Reply row. Items must be WishBean. The name and a full-width colon are set only when user info
 * is present; otherwise the name is cleared.
 */
public class ReplyAdapter extends BaseQuickAdapter{

    public ReplyAdapter(){
        super(R.layout.item_evalute_reply);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        WishBean bean = (WishBean) item;
        helper.setText(R.id.tv_reply_name,bean.getUserInfo() !=null ? bean.getUserInfo().getNickName()+"：" : "");
        helper.setText(R.id.tv_reply_content,bean.getContent());
    }
}
