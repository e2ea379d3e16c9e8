/*
 * Binds review rows with the reviewer's avatar and nickname, an averaged star rating, the time,
 * the text and a grid of the review's images sized by their count.
 */
package com.tordarel.haifruit.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.tree.EvaluteBean;
import com.tordarel.haifruit.utils.GlideUtils;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.widget.ShapeImageView;
import com.tordarel.haifruit.widget.ShowAllGridView;

import java.util.List;

public class EvaluteAdapter extends BaseQuickAdapter {

    public EvaluteAdapter() {
        super(R.layout.adapter_evalute);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        EvaluteBean item = (EvaluteBean) o;
        ShapeImageView iv_evalute_head = helper.getView(R.id.iv_evalute_head);
        GlideUtils.load(mContext, iv_evalute_head, item.getUser().getHeadImg());
        helper.setText(R.id.tv_evalute_username, item.getUser().getNickName());
        // The three scores are summed and divided by 3; with int scores 5, 4 and 4 this gives 13 /
        // 3 = 4, as integer division drops the remainder.
        helper.setRating(R.id.rt_star, (item.getGoodsStarNum() + item.getGoodsServerNum() + item.getGoodsDescNum()) / 3);
        helper.setText(R.id.tv_evalute_time, item.getPublishTime());
        helper.setText(R.id.tv_evalute_content, item.getContent());
        List<String> photoList = MyUtils.getListStringSplitValue(item.getImg());
        // getImg is split again here for the ImageAdapter, which is rebuilt on every bind.
        ImageAdapter imgAdapter = new ImageAdapter(MyUtils.getListStringSplitValue(item.getImg()), mContext);
        ShowAllGridView gv_evalute_image = helper.getView(R.id.gv_evalute_image);
        // Two or fewer images use two columns and more use three; setNum gets the same value.
        if (photoList.size() <= 2) {
            gv_evalute_image.setNumColumns(2);
        } else {
            gv_evalute_image.setNumColumns(3);
        }
        imgAdapter.setNum(photoList.size() <= 2 ? 2 : 3);
        helper.setAdapter(R.id.gv_evalute_image, imgAdapter);
    }
}
