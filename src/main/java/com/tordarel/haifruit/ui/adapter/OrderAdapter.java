/*
 * Renders one order per row: creation time, status text, postage, a nested goods list, a total
 * line and up to three action buttons whose labels and actions depend on the order status. convert
 * fills the header and delegates to showBtn, which builds TreeBean copies of the goods for the
 * nested list and for the evaluate screens. Actions that only open a screen are handled here.
 * Cancel, delete and confirm-receipt are passed to the ClickListener, which must be set before
 * those buttons are tapped.
 */
package com.tordarel.haifruit.ui.adapter;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.bean.order.GoodsListBean;
import com.tordarel.haifruit.bean.order.OrderListBean;
import com.tordarel.haifruit.bean.tree.GoodsSizeBean;
import com.tordarel.haifruit.bean.tree.TreeBean;
import com.tordarel.haifruit.bean.type.PayStatus;
import com.tordarel.haifruit.ui.activity.order.EvaluteAcivity;
import com.tordarel.haifruit.ui.activity.order.EvaluteListActivity;
import com.tordarel.haifruit.ui.activity.order.LogisticsActivity;
import com.tordarel.haifruit.ui.activity.order.OrderDetailActivity;
import com.tordarel.haifruit.ui.activity.order.PayStyleActivity;
import com.tordarel.haifruit.ui.activity.order.SaleActivity;
import com.tordarel.haifruit.ui.activity.order.SureOrderActivity;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.widget.ShowAllListView;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseQuickAdapter {

    /**
     * Host callbacks for actions the adapter does not perform itself. Each receives the order id
     * taken from the first goods entry of the order.
     */
    public interface ClickListener{

        void cancle(String orderId);

        void delete(String orderId);

        void sureOrder(String orderId);
    }

    /**
     * Dereferenced without a null check in the button handlers, so it must be assigned through
     * setClickListener before a cancel, delete or confirm tap.
     */
    public ClickListener clickListener;

    public OrderAdapter(){
        super(R.layout.adapter_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The adapter is raw-typed, so every item must be an OrderListBean or this cast throws
        // ClassCastException.
        OrderListBean bean = (OrderListBean) item;

        helper.setText(R.id.tv_order_time, bean.getCreateTime());

        helper.setText(R.id.tv_order_status, PayStatus.getStatus(bean.getStatus()));

        helper.setText(R.id.tv_express_price, String.format("邮费:%s", MyUtils.getMoney(mContext, bean.getDistributionFee())));

        showBtn(helper, bean);

        // Tapping the row outside the buttons opens the order detail screen with the whole bean.
        helper.itemView.setOnClickListener(v -> {
            MyUtils.openActivity(mContext, OrderDetailActivity.class, bean);
        });
    }

    /**
     * Runs on every bind, so all three buttons get their visibility, text and listener reset here.
     * Recycled views therefore never keep state from another order.
     */
    private void showBtn(BaseViewHolder helper, OrderListBean bean) {
        //根据状态来展示按钮
        int allNum = 0;

        // Each goods entry becomes a TreeBean with a one-element size list and its quantity, and
        // allNum sums the quantities. For example, quantities 2 and 3 give 共5件.
        List<TreeBean> beans = new ArrayList<>();
        for (GoodsListBean goods : bean.getGoodsList()) {
            allNum = allNum + goods.getNum();

            TreeBean treeBean = new TreeBean();
            treeBean.setGoods(goods.getGoods());

            List<GoodsSizeBean> sizes = new ArrayList<>();
            // When the order has special goods, the new price is written onto each entry's size
            // object before it is added, so the nested list shows that price.
            if(bean.getSpecialGoods() != null){
                goods.getGoodsSize().setPrice(bean.getSpecialGoods().getNewPrice());
            }
            sizes.add(goods.getGoodsSize());

            treeBean.setGoodsSize(sizes);

            treeBean.setGoodsNum(goods.getNum());

            beans.add(treeBean);
        }

        ShowAllListView listView = helper.getView(R.id.lv_goods);
        // The nested list rows open the same detail screen as the row itself.
        listView.setAdapter(new GoodsItemAdapter(beans, mContext));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            MyUtils.openActivity(mContext, OrderDetailActivity.class, bean);
        });

        // The total is postage plus order price. The yellow colour starts at ￥, and the 1.4x size
        // starts one character later, so the symbol keeps its size and only the digits grow.
        String money = String.format("共%s件 合计%s", allNum, MyUtils.getMoney(mContext, bean.getDistributionFee() + bean.getOrderPrice()));
        android.text.SpannableString spannableString = new android.text.SpannableString(money);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.yellow)), money.indexOf("￥"), money.length(), 0);
        spannableString.setSpan(new RelativeSizeSpan(1.4f), money.indexOf("￥") + 1, money.length(), 0);
        helper.setText(R.id.tv_goods_all_money,spannableString);

        // get(0) needs at least one goods entry; its order id is used by every button action
        // below.
        GoodsListBean goodsListBean = bean.getGoodsList().get(0);
        TextView cancleOrder = helper.getView(R.id.tv_order_cancle);
        TextView seeLogistice = helper.getView(R.id.tv_order_evalute);
        TextView sureOrder = helper.getView(R.id.tv_order_pay);
        // Unpaid orders show cancel order and pay.
        if(bean.getStatus() == PayStatus.ORDER_NOPAY){
            cancleOrder.setVisibility(View.VISIBLE);
            seeLogistice.setVisibility(View.GONE);
            sureOrder.setVisibility(View.VISIBLE);
            cancleOrder.setText("取消订单");
            sureOrder.setText("付款");
        }else if(bean.getStatus() == PayStatus.ORDER_PAYED) {
            // Paid orders, and any status not matched below, show no buttons. Their listeners are
            // still attached but are never reachable.
            cancleOrder.setVisibility(View.GONE);
            seeLogistice.setVisibility(View.GONE);
            sureOrder.setVisibility(View.GONE);
        }else if(bean.getStatus() == PayStatus.ORDER_SEND || bean.getStatus() == PayStatus.ORDER_SURE){
            // Shipped and receipt-pending orders show after-sales, view logistics and confirm
            // receipt.
            cancleOrder.setVisibility(View.VISIBLE);
            seeLogistice.setVisibility(View.VISIBLE);
            sureOrder.setVisibility(View.VISIBLE);
            cancleOrder.setText("申请售后");
            seeLogistice.setText("查看物流");
            sureOrder.setText("确认收货");
        }else if(bean.getStatus() == PayStatus.ORDER_NOEVALUTE){
            // The two finished states differ only in the middle button: 去评价 opens evaluation when
            // unreviewed, and 查看物流 opens logistics once reviewed.
            cancleOrder.setVisibility(View.VISIBLE);
            seeLogistice.setVisibility(View.VISIBLE);
            sureOrder.setVisibility(View.VISIBLE);
            cancleOrder.setText("删除订单");
            seeLogistice.setText("去评价");
            sureOrder.setText("再次购买");
        }else if(bean.getStatus() == PayStatus.ORDER_EVALUTE){
            cancleOrder.setVisibility(View.VISIBLE);
            seeLogistice.setVisibility(View.VISIBLE);
            sureOrder.setVisibility(View.VISIBLE);
            cancleOrder.setText("删除订单");
            seeLogistice.setText("查看物流");
            sureOrder.setText("再次购买");
        }else {
            cancleOrder.setVisibility(View.GONE);
            seeLogistice.setVisibility(View.GONE);
            sureOrder.setVisibility(View.GONE);
        }

        // Handlers re-check the status on tap instead of trusting the label. For example, in the
        // unpaid state this button cancels through the listener, while in the two finished states
        // it deletes.
        cancleOrder.setOnClickListener(v -> {
            if(bean.getStatus() == PayStatus.ORDER_NOPAY){
                clickListener.cancle(goodsListBean.getOrderId());
            }else if(bean.getStatus() == PayStatus.ORDER_SEND || bean.getStatus() == PayStatus.ORDER_SURE){
                MyUtils.openActivity(mContext,SaleActivity.class,bean);
            }else if(bean.getStatus() == PayStatus.ORDER_NOEVALUTE ||bean.getStatus() ==PayStatus.ORDER_EVALUTE){
                clickListener.delete(goodsListBean.getOrderId());
            }
        });

        // The logistics screen gets the order id and the order number under "orderNo".
        seeLogistice.setOnClickListener(v -> {
            if(bean.getStatus() == PayStatus.ORDER_SEND || bean.getStatus() ==PayStatus.ORDER_SURE || bean.getStatus() ==PayStatus.ORDER_EVALUTE){
                Bundle bundle = new Bundle();
                bundle.putString("", goodsListBean.getOrderId());
                bundle.putString("orderNo",bean.getOrderNum());
                MyUtils.openActivity(mContext,LogisticsActivity.class,bundle);
            }else if(bean.getStatus() == PayStatus.ORDER_NOEVALUTE){
                // One goods entry opens the single evaluation screen, and more than one opens the
                // list screen. The earlier get(0) means the list is never empty here.
                if(beans.size()==1){
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId",bean.getGoodsList().get(0).getOrderId());
                    bundle.putParcelable("",beans.get(0));
                    MyUtils.openActivity(mContext, EvaluteAcivity.class,bundle);
                }else if(beans.size() > 1){
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId",bean.getGoodsList().get(0).getOrderId());
                    // This cast succeeds because beans was created as an ArrayList.
                    bundle.putParcelableArrayList("",(ArrayList<TreeBean>) beans);
                    MyUtils.openActivity(mContext,EvaluteListActivity.class,bundle);
                }
            }
        });

        // Pay, confirm receipt or buy again, chosen again by status at tap time.
        sureOrder.setOnClickListener(v -> {
            if(bean.getStatus() == PayStatus.ORDER_NOPAY){
                Bundle bundle = new Bundle();
                bundle.putString("",goodsListBean.getOrderId());
                // The amount passed to the payment screen matches the displayed total: postage
                // plus order price.
                bundle.putDouble("data",bean.getDistributionFee()+bean.getOrderPrice());
                MyUtils.openActivity(mContext, PayStyleActivity.class,bundle);
            }else if(bean.getStatus() == PayStatus.ORDER_SEND ||bean.getStatus() == PayStatus.ORDER_SURE){
                clickListener.sureOrder(goodsListBean.getOrderId());
            }else if(bean.getStatus() == PayStatus.ORDER_NOEVALUTE||bean.getStatus() == PayStatus.ORDER_EVALUTE){
                // Buy again builds fresh TreeBeans from the goods list with quantity, goods and
                // size. Unlike showBtn, it does not apply the special-goods price here.
                List<TreeBean> lists = new ArrayList<>();
                for (GoodsListBean listBean : bean.getGoodsList()) {
                    TreeBean treeBean = new TreeBean();
                    treeBean.setGoodsNum(listBean.getNum());
                    treeBean.setGoods(listBean.getGoods());

                    List<GoodsSizeBean> sizes = new ArrayList<>();
                    sizes.add(listBean.getGoodsSize());
                    treeBean.setGoodsSize(sizes);

                    lists.add(treeBean);
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("",(ArrayList<TreeBean>) lists);
                MyUtils.openActivity(mContext, SureOrderActivity.class,bundle);
            }


        });
    }

    /**
     * Must be called before any cancel, delete or confirm tap.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
