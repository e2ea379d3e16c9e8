/*
 * Binds cart lines from TreeBean items, showing the first goods size's image, price and unit, the
 * quantity and a check mark. The select, plus and minus buttons share one listener class. It
 * changes the bean in place, posts the whole data list in an OrderBus, and for quantity changes
 * also posts a CartBus with the direction, before redrawing.
 */
package com.tordarel.haifruit.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.tree.TreeBean;
import com.tordarel.haifruit.bus.CartBus;
import com.tordarel.haifruit.bus.DeleteBus;
import com.tordarel.haifruit.bus.OrderBus;
import com.tordarel.haifruit.utils.GlideUtils;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RxBus;
import com.tordarel.haifruit.utils.ToastUtil;
import com.tordarel.haifruit.widget.ShapeImageView;

public class CartAdapter extends BaseQuickAdapter {

    public CartAdapter() {
        super(R.layout.adapter_cart);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        TreeBean bean = (TreeBean) item;
        ShapeImageView shape_shop_pic = helper.getView(R.id.iv_shop_pic);
        // Only the first entry of getGoodsSize is used, here and for price and stock, so that list
        // must not be empty.
        GlideUtils.load(mContext, shape_shop_pic, bean.getGoodsSize().get(0).getGoodsImg());
        helper.setText(R.id.tv_shop_name, bean.getGoods().getGoodsName());
        helper.setText(R.id.tv_shop_explain, bean.getGoods().getGoodsDesc());

        String str = MyUtils.getMoney(mContext, bean.getGoodsSize().get(0).getPrice()) + "/" + bean.getGoodsSize().get(0).getSizeName();
        SpannableString ss = new SpannableString(str);
        // Example: if the text is "12.00/kg", the slash sits at index 5, so "12.00" is enlarged
        // 1.2 times and "/kg" is colored black.
        ss.setSpan(new RelativeSizeSpan(1.2f), 0, str.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.black)), str.indexOf("/"), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.tv_shop_pprice, ss);
        ((TextView) helper.getView(R.id.tv_shop_count)).setText(bean.getGoodsNum() + "");
        ImageView cb_selecet = helper.getView(R.id.iv_selcet);
        cb_selecet.setImageResource(bean.isCheck() ? R.mipmap.cb_cart_check : R.mipmap.cb_cart_uncheck);
        ImageView iv_add = helper.getView(R.id.iv_add);
        ImageView iv_reduce = helper.getView(R.id.iv_reduce);
        // Each view gets its own listener holding the same bean, and onClick picks the action by
        // view id.
        cb_selecet.setOnClickListener(new onListener(bean));
        iv_reduce.setOnClickListener(new onListener(bean));
        iv_add.setOnClickListener(new onListener(bean));
        // The delete button only posts a DeleteBus; the adapter's list is not changed here.
        helper.setOnClickListener(R.id.btn_delete, view -> {
            RxBus.getDefault().post(new DeleteBus(bean));
        });
    }

    private class onListener implements View.OnClickListener {
        private TreeBean bean;

        public onListener(TreeBean cartFruitBean) {
            this.bean = cartFruitBean;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_selcet:
                    bean.setCheck(!bean.isCheck());
                    // getData is the adapter's whole list, so the OrderBus carries every line,
                    // including this toggle.
                    RxBus.getDefault().post(new OrderBus(getData()));
                    notifyDataSetChanged();
                    break;
                case R.id.iv_add:
                    // Example: with stock 5 and a count of 5, the plus press stops here and the
                    // count stays 5.
                    if (bean.getGoodsNum() >= bean.getGoodsSize().get(0).getStock()) {
                        ToastUtil.showShortToast("库存不足");
                        return;
                    }
                    bean.setGoodsNum(bean.getGoodsNum() + 1);
                    RxBus.getDefault().post(new OrderBus(getData()));
                    // true marks an increase; the minus branch posts false.
                    RxBus.getDefault().post(new CartBus(bean, true));
                    notifyDataSetChanged();
                    break;
                case R.id.iv_reduce:
                    // A count of 1 is never lowered to 0; the minus press posts a DeleteBus
                    // instead and leaves the bean unchanged.
                    if (bean.getGoodsNum() <= 1) {
                        RxBus.getDefault().post(new DeleteBus(bean));
                        return;
                    }
                    bean.setGoodsNum(bean.getGoodsNum() - 1);
                    RxBus.getDefault().post(new OrderBus(getData()));
                    RxBus.getDefault().post(new CartBus(bean, false));
                    notifyDataSetChanged();
                    break;
            }
        }
    }
}
