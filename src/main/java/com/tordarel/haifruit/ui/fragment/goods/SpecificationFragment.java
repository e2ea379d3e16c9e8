/*
 * Shows a size picker for one goods item. The item and an optional preselected size arrive as
 * Parcelables in the arguments, and a single-choice tag list shows the sizes; picking one
 * refreshes the image, price, stock and quantity. Plus and minus keep the quantity between 1 and
 * the chosen size's stock. Confirm writes type and quantity into the chosen size, posts it through
 * RxBus and closes. Views exist only between the bind in onCreateView and the unbind in
 * onDestroyView.
 */
package com.tordarel.haifruit.ui.fragment.goods;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.tree.GoodsInfoBean;
import com.tordarel.haifruit.bean.tree.GoodsSizeBean;
import com.tordarel.haifruit.ui.adapter.TagAdapter;
import com.tordarel.haifruit.utils.GlideUtils;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RxBus;
import com.tordarel.haifruit.utils.ToastUtil;
import com.tordarel.haifruit.widget.ShapeImageView;
import com.tordarel.haifruit.widget.tag.FlowTagLayout;

public class SpecificationFragment extends DialogFragment {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.tv_pop_price)
    TextView tvPopPrice;
    @BindView(R.id.tv_pop_inventory)
    TextView tvPopInventory;
    @BindView(R.id.tv_pop_info)
    TextView tvPopInfo;
    @BindView(R.id.iv_pop_del)
    ImageView ivPopDel;
    @BindView(R.id.iv_samll_logo)
    ShapeImageView ivSamllLogo;
    @BindView(R.id.rl_pop)
    RelativeLayout rlPop;
    @BindView(R.id.iv_goods_reduce)
    ImageView ivGoodsReduce;
    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.iv_goods_add)
    ImageView ivGoodsAdd;
    @BindView(R.id.tv_pop_sure)
    TextView tvPopSure;
    @BindView(R.id.tag_layout)
    FlowTagLayout tag_layout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //取消最外层布局的背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_specification, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    /**
     * goodsSizeBean holds the size shown at the moment and is the same object that confirm posts.
     */
    GoodsInfoBean bean;
    GoodsSizeBean goodsSizeBean;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
         bean = getArguments().getParcelable("");
         goodsSizeBean = getArguments().getParcelable("size");
        // type is never shown; it is only copied into the size that confirm posts.
        type=getArguments().getInt("type");

        // With no size list, or an empty one and no preselected size, there is nothing to pick,
        // so the dialog closes at once.
        if (bean.getGoodsSize()==null || (bean.getGoodsSize().isEmpty() && goodsSizeBean==null)){
            dismiss();
            return;
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = MyUtils.getScreenWith(getActivity());
        rlPop.setLayoutParams(layoutParams);

        final TagAdapter adapter = new TagAdapter( bean.getGoodsSize(),getActivity());

        tag_layout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);

        // With a preselection, the size with the same id is highlighted. For example, ids 5, 8 and
        // 9 with a preselected 8 give position 1. If no id matches, no tag is highlighted, but the
        // panel still shows the size that was passed in.
        if (goodsSizeBean!=null){
            for (int i = 0; i < bean.getGoodsSize().size(); i++) {
                if (bean.getGoodsSize().get(i).getId()==goodsSizeBean.getId()){
                    adapter.setPosition(i);
                    break;
                }
            }
        }else {
            // Without a preselection the first size is chosen; the check above means the list is
            // not empty here.
            goodsSizeBean=bean.getGoodsSize().get(0);
            adapter.setPosition(0);
        }

        tag_layout.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Each tap replaces goodsSizeBean. The quantity shown becomes the new size's own count, so
        // a quantity set for the previous size is not carried over.
        tag_layout.setOnTagSelectListener((parent, position, selectedList) -> {
            goodsSizeBean= bean.getGoodsSize().get(position);
            GlideUtils.load(getActivity(),ivSamllLogo,goodsSizeBean.getGoodsImg());
            tvPopPrice.setText(MyUtils.getMoney(getActivity(),goodsSizeBean.getPrice()));
            tvPopInventory.setText(String.format("库存:%s件", goodsSizeBean.getStock()));
            adapter.setPosition(position);
            tvGoodsCount.setText(goodsSizeBean.getCount()+"");

        });

        // Fills the panel once for the first size; later changes go through the listener above.
        GlideUtils.load(getActivity(),ivSamllLogo,goodsSizeBean.getGoodsImg());
        tvPopPrice.setText(MyUtils.getMoney(getActivity(),goodsSizeBean.getPrice()));
        tvPopInventory.setText(String.format("库存:%s件", goodsSizeBean.getStock()));
        tvGoodsCount.setText(goodsSizeBean.getCount()+"");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    int type;
    @OnClick({R.id.iv_pop_del, R.id.iv_goods_reduce, R.id.iv_goods_add, R.id.tv_pop_sure})
    public void onViewClicked(View view) {
        // Every click parses the displayed quantity first, even the close button, so tvGoodsCount
        // must hold an integer.
        int count = Integer.valueOf(tvGoodsCount.getText().toString());
        switch (view.getId()) {
            case R.id.iv_pop_del:
                dismiss();
                break;
            case R.id.iv_goods_reduce:
                 // The quantity never drops below 1: pressing minus at 1 leaves 1.
                 if (count>1){
                     count--;
                 }
                tvGoodsCount.setText(count+"");
                break;
            case R.id.iv_goods_add:
                // Plus works only while the count is below stock. With a stock of 3, a count of 2
                // becomes 3, and the next tap shows the out-of-stock toast.
                if (count<goodsSizeBean.getStock()){
                    count++;
                    tvGoodsCount.setText(count+"");
                }else {
                    ToastUtil.showShortToast("库存不足");
                }
                break;
            case R.id.tv_pop_sure:
                goodsSizeBean.setType(type);
                // The quantity is read again from the text; this branch leaves it unchanged, so it
                // equals count.
                goodsSizeBean.setCount(Integer.valueOf(tvGoodsCount.getText().toString()));
                RxBus.getDefault().post(goodsSizeBean);
                dismiss();
                break;
        }
    }


    Unbinder unbinder;

}
