/*
 * Shows a goods parameter sheet as a full-width dialog, filling its text views from a goods info
 * bean and an optional size bean taken from the fragment arguments. Views are bound in
 * onCreateView, filled in onViewCreated and released in onDestroyView. When no size is supplied,
 * the first size listed in the goods info is shown. Tapping the top area or the confirm button
 * closes the dialog.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.tree.GoodsInfoBean;
import com.tordarel.haifruit.bean.tree.GoodsSizeBean;
import com.tordarel.haifruit.utils.MyUtils;

public class ParameterFragment extends DialogFragment {
    Unbinder unbinder;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_goods_weight)
    TextView tvGoodsWeight;
    @BindView(R.id.tv_goods_season)
    TextView tvGoodsSeason;
    @BindView(R.id.tv_goods_pack)
    TextView tvGoodsPack;
    @BindView(R.id.tv_goods_organic)
    TextView tvGoodsOrganic;
    @BindView(R.id.tv_goods_place)
    TextView tvGoodsPlace;
    @BindView(R.id.tv_goods_province)
    TextView tvGoodsProvince;
    @BindView(R.id.tv_goods_sure)
    TextView tvGoodsSure;
    /**
     * Both are read from the arguments in onViewCreated and used only there.
     */
    GoodsInfoBean bean;
    GoodsSizeBean goodsSizeBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //将默认Dialog的背景设置为透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Inflated with a null parent; llTop's width is set in onViewCreated instead.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_parameter, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must exist and hold the goods info, since the lines below dereference it
        // and its shop goods without a null check.
        bean = getArguments().getParcelable("");
        // The size is optional and is read under the key "size".
        goodsSizeBean = getArguments().getParcelable("size");

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = MyUtils.getScreenWith(getActivity());
        llTop.setLayoutParams(params);

        // With no size passed, the first entry of the goods' size list is used, so that list must
        // then hold at least one entry.
        if (goodsSizeBean == null) {
            goodsSizeBean = bean.getGoodsSize().get(0);
        }
        tvGoodsWeight.setText(goodsSizeBean.getSizeName());
        tvGoodsSeason.setText(bean.getShopGoods().getSeason());
        tvGoodsPack.setText(bean.getShopGoods().getPackingMethod());
        // An organic flag of 0 maps to the first label; any other value, such as 1 or 2, maps to
        // the second.
        tvGoodsOrganic.setText(bean.getShopGoods().getIsOrganic() == 0 ? "否" : "是");
        tvGoodsPlace.setText(bean.getShopGoods().getPlaceOfOrigin());
        tvGoodsProvince.setText(bean.getShopGoods().getTreeArea());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field, so nothing may read the views after this.
        unbinder.unbind();
    }

    @OnClick({R.id.view_top, R.id.tv_goods_sure})
    public void onClick(View view) {
        // The two ids lead to the same dismiss; neither one reads or returns any value.
        switch (view.getId()) {
            case R.id.view_top://取消
                dismiss();
                break;
            case R.id.tv_goods_sure://确定
                dismiss();
                break;
        }
    }
}
