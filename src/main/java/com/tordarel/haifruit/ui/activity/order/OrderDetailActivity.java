/*
 * Renders one order passed as a parcelable extra. Each goods line becomes a TreeBean with a single
 * size, is added to a goods subtotal and is listed. The header and totals come from the order, and
 * buttons() maps the order status onto up to three action buttons. Those buttons either open
 * another screen with the order id or lines, or call OrderAPI, after which an OrderRefreshBus
 * event is posted and the screen closes. The lines list is shared by the list adapter, evaluation
 * and buy-again.
 */
package com.tordarel.haifruit.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.OrderAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.order.GoodsListBean;
import com.tordarel.haifruit.bean.order.OrderListBean;
import com.tordarel.haifruit.bean.tree.GoodsSizeBean;
import com.tordarel.haifruit.bean.tree.TreeBean;
import com.tordarel.haifruit.bean.type.PayStatus;
import com.tordarel.haifruit.bus.OrderRefreshBus;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.adapter.GoodsItemAdapter;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RxBus;
import com.tordarel.haifruit.widget.ShowAllListView;

import java.util.ArrayList;

/**
 * One order (OrderListBean under ""): status, lines, fee and total, with the actions its status allows.
 */
public class OrderDetailActivity extends BaseActivity {
    private OrderListBean bean;
    private String orderId;
    private final ArrayList<TreeBean> lines = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        setCenterTitle("订单详情");
    }

    @Override
    public void initData() {
        bean = getIntent().getParcelableExtra("");
        // An order with no goods lines closes at once, because orderId is read from the first line
        // and everything below needs it.
        if (bean == null || bean.getGoodsList() == null || bean.getGoodsList().isEmpty()) {
            finish();
            return;
        }
        // Only the first line's order id is kept; every action below uses it for the whole order.
        orderId = bean.getGoodsList().get(0).getOrderId();
        double goodsMoney = 0;
        for (GoodsListBean goods : bean.getGoodsList()) {
            GoodsSizeBean size = goods.getGoodsSize();
            // When the order carries special goods, each line's size price is overwritten with
            // that new price before summing. This writes into the order's own GoodsSizeBean
            // objects.
            if (bean.getSpecialGoods() != null) size.setPrice(bean.getSpecialGoods().getNewPrice());
            TreeBean line = new TreeBean();
            line.setGoods(goods.getGoods());
            ArrayList<GoodsSizeBean> sizes = new ArrayList<>();
            sizes.add(size);
            line.setGoodsSize(sizes);
            line.setGoodsNum(goods.getNum());
            lines.add(line);
            // The subtotal is price times quantity per line; for example, 12.5 x 2 plus 8 x 1
            // gives 33.0.
            goodsMoney += size.getPrice() * goods.getNum();
        }
        text(R.id.tv_detail_status, PayStatus.getStatus(bean.getStatus()));
        text(R.id.tv_detail_goods_money, MyUtils.getMoney(this, goodsMoney));
        text(R.id.tv_detail_fee, MyUtils.getMoney(this, bean.getDistributionFee()));
        // The total is the fee plus the order's own orderPrice, not the subtotal computed above,
        // so the two figures can differ.
        text(R.id.tv_detail_total, MyUtils.getMoney(this, bean.getDistributionFee() + bean.getOrderPrice()));
        text(R.id.tv_detail_no, bean.getOrderNum());
        text(R.id.tv_detail_time, bean.getCreateTime());

        ShowAllListView listView = findViewById(R.id.lv_detail_goods);
        listView.setAdapter(new GoodsItemAdapter(lines, this));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Tapping a line opens its evaluation only while the status is ORDER_NOEVALUTE;
            // otherwise taps do nothing.
            if (bean.getStatus() == PayStatus.ORDER_NOEVALUTE) evalute(position);
        });
        findViewById(R.id.tv_detail_invoice).setOnClickListener(v -> openActivity(SeeInvoiceActivity.class));
        findViewById(R.id.tv_detail_sale).setOnClickListener(v -> openActivity(SaleListActivity.class));
        buttons();
    }

    private void text(int id, String s) {
        ((TextView) findViewById(id)).setText(s);
    }

    private void buttons() {
        TextView left = findViewById(R.id.tv_detail_left);
        TextView middle = findViewById(R.id.tv_detail_middle);
        TextView right = findViewById(R.id.tv_detail_right);
        int status = bean.getStatus();
        // ORDER_NOPAY shows cancel and pay. ORDER_SEND and ORDER_SURE show after-sales, logistics
        // and confirm receipt. ORDER_NOEVALUTE and ORDER_EVALUTE show delete, a middle button and
        // buy again. Any other status hides ll_detail_btn.
        if (status == PayStatus.ORDER_NOPAY) {
            show(left, "取消订单", v -> action(0));
            show(middle, null, null);
            show(right, "付款", v -> {
                Bundle bundle = new Bundle();
                bundle.putString("", orderId);
                // Passes fee plus order price, the same figure as the total shown, and this screen
                // finishes once the payment screen is opened.
                bundle.putDouble("data", bean.getDistributionFee() + bean.getOrderPrice());
                openActivity(PayStyleActivity.class, bundle);
                finish();
            });
        } else if (status == PayStatus.ORDER_SEND || status == PayStatus.ORDER_SURE) {
            show(left, "申请售后", v -> openActivity(SaleActivity.class, bean));
            show(middle, "查看物流", v -> logistics());
            show(right, "确认收货", v -> action(2));
        } else if (status == PayStatus.ORDER_NOEVALUTE || status == PayStatus.ORDER_EVALUTE) {
            show(left, "删除订单", v -> action(1));
            if (status == PayStatus.ORDER_EVALUTE) show(middle, "查看物流", v -> logistics());
            else show(middle, lines.size() == 1 ? "去评价" : null, v -> evalute(0));
            show(right, "再次购买", v -> {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("", lines);
                openActivity(SureOrderActivity.class, bundle);
            });
        } else {
            findViewById(R.id.ll_detail_btn).setVisibility(View.GONE);
        }
    }

    private void show(TextView tv, String text, View.OnClickListener listener) {
        // A null text hides the button; the listener is set regardless, even when it is null.
        tv.setVisibility(text == null ? View.GONE : View.VISIBLE);
        tv.setText(text);
        tv.setOnClickListener(listener);
    }

    private void logistics() {
        Bundle bundle = new Bundle();
        bundle.putString("", orderId);
        bundle.putString("orderNo", bean.getOrderNum());
        openActivity(LogisticsActivity.class, bundle);
    }

    private void evalute(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putParcelable("", lines.get(position));
        openActivity(EvaluteAcivity.class, bundle);
    }

    /** 0 cancel, 1 delete, 2 confirm receipt; the lists reload and this screen closes. */
    private void action(int which) {
        // One callback serves all three calls: success posts the refresh event and closes, and
        // onFinish hides the progress started below.
        BaseUICallBack<BaseResponse> back = new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                RxBus.getDefault().post(new OrderRefreshBus());
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        };
        showProgress();
        // Any value other than 0 or 1 falls through to confirm receipt.
        if (which == 0) OrderAPI.cancle(orderId, back);
        else if (which == 1) OrderAPI.delete(orderId, back);
        else OrderAPI.sure(orderId, back);
    }
}
