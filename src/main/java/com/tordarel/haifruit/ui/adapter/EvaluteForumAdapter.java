/*
 * Binds each forum comment into a row: the top-level entry supplies the avatar, nickname, time and
 * text, and up to three of its replies are inflated into a nested LinearLayout. When there are
 * more than three replies, a "more" row is added that opens ReplyActivity with the whole item.
 * Taps on the row's two action views are forwarded to the RelayClickLintener that the host
 * supplies through setReplyListener.
 */
package com.tordarel.haifruit.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.forum.ForumEvalute;
import com.tordarel.haifruit.bean.forum.WishBean;
import com.tordarel.haifruit.ui.activity.order.ReplyActivity;
import com.tordarel.haifruit.utils.DateUtils;
import com.tordarel.haifruit.utils.GlideUtils;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.widget.ShapeImageView;

import java.util.List;

public class EvaluteForumAdapter extends BaseQuickAdapter<ForumEvalute, BaseViewHolder> {
    /**
     * Read inside the click lambdas, so it is looked up when a tap happens rather than when the
     * row binds; both actions receive the top-level WishBean.
     */
    public RelayClickLintener replyListener;

    public EvaluteForumAdapter() {
        super(R.layout.adapter_forum_evalute);
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumEvalute item) {
        // The top-level comment; its time and content are read without a null check, so
        // getOneLevel must return an entry.
        WishBean evaluteBean=item.getOneLevel();
        ShapeImageView ivHead = helper.getView(R.id.tv_evalute_head);
        // The avatar and nickname are written only when user info is present.
        if (evaluteBean.getUserInfo()!=null){
            GlideUtils.loadCricle(mContext, ivHead, evaluteBean.getUserInfo().getHeadImg());
            helper.setText(R.id.tv_evalute_username, evaluteBean.getUserInfo().getNickName());
        }
        helper.setText(R.id.tv_evalute_time, DateUtils.getYMDHM(evaluteBean.getPublishTime()));
        helper.setText(R.id.tv_evalute_content, evaluteBean.getContent());

        LinearLayout llEvalute = helper.getView(R.id.ll_evalute_evalute);

        // Both lambdas capture the evaluteBean of this bind, so a tap reports the comment the row
        // is currently showing.
        helper.setOnClickListener(R.id.tv_item_praise_evalute,v-> replyListener.reply(evaluteBean));

        helper.setOnClickListener(R.id.tv_item_praise_count,v-> replyListener.praise(evaluteBean));

        // The nested reply list is rebuilt from scratch on every bind.
        addevalute(llEvalute,item);
    }

    private void addevalute(LinearLayout llEvalute, ForumEvalute item) {
        // Holders are recycled, so without this clear the replies of an earlier item would stay
        // and the new ones would be appended after them.
        llEvalute.removeAllViews();
        List<WishBean>evaluteBeans=item.getTwoLevel();
        // A null or empty reply list hides the container entirely, so the row shows no empty
        // block.
        if (evaluteBeans==null||evaluteBeans.size()==0){
            llEvalute.setVisibility(View.GONE);
            return;
        }
        llEvalute.setVisibility(View.VISIBLE);
        // Indices 0 to 2 each add a reply row; at index 3 one "more" row is added and the loop
        // breaks. For example, 5 replies give 3 reply rows plus a row reading 共5条回复>.
        for (int i=0;i<evaluteBeans.size();i++){
                if (i<3){
                    View view=mLayoutInflater.inflate(R.layout.item_evalute_reply,llEvalute,false);
                    TextView tvEvaluteName=view.findViewById(R.id.tv_reply_name);
                    TextView tvEvaluteContent=view.findViewById(R.id.tv_reply_content);
                    // The name is blanked when there is no user info, so a recycled name never
                    // shows; otherwise the nickname is followed by a full-width colon.
                    if (evaluteBeans.get(i).getUserInfo()==null){
                        tvEvaluteName.setText("");
                    }else {
                        tvEvaluteName.setText(evaluteBeans.get(i).getUserInfo().getNickName()+"：");
                    }
                    tvEvaluteContent.setText(evaluteBeans.get(i).getContent());
                    llEvalute.addView(view);
                }else {
                    View view=mLayoutInflater.inflate(R.layout.item_evalute_more,llEvalute,false);
                    TextView tvEvaluteMore=view.findViewById(R.id.tv_reply_more);
                    // The count is the total number of replies, not the number left hidden.
                    tvEvaluteMore.setText(String.format("共%s条回复>",evaluteBeans.size()));
                    view.setOnClickListener(v-> MyUtils.openActivity(mContext,ReplyActivity.class,item));
                    llEvalute.addView(view);
                    break;
                }
        }
    }

    public void setReplyListener(RelayClickLintener replyListener) {
        this.replyListener = replyListener;
    }

    /**
     * Implemented by the host screen; reply and praise each receive the top-level comment of the
     * tapped row.
     */
    public interface RelayClickLintener{
        void reply(WishBean evaluteBean);
        void praise(WishBean evaluteBean);
    }
}
