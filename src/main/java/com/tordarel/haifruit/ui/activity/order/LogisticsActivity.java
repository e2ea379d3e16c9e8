/*
 * Shows shipment tracking for one order. initData reads the order identifiers from the launching
 * intent and picks one of two lookups. Each lookup fills the header text views and a vertical list
 * of trace entries from a TradeResponse. getTrade queries OrderAPI by orderId and shows an
 * order-number line; getTradeTakeNum queries TreeFrultAPI by orderNo and hides that line instead.
 * Both show progress before the request and hide it in onFinish rather than in success, so the
 * early return on null data does not leave the spinner showing.
 */
package com.tordarel.haifruit.ui.activity.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.OrderAPI;
import com.tordarel.haifruit.api.TreeFrultAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.user.LogisticsBean;
import com.tordarel.haifruit.bean.user.TradeBean;
import com.tordarel.haifruit.bean.user.TradeResponse;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.adapter.TraceAdapter;

public class LogisticsActivity extends BaseActivity {

    @BindView(R.id.express_status_tv)
    TextView expressStatusTv;
    @BindView(R.id.express_company_tv)
    TextView expressCompanyTv;
    @BindView(R.id.express_number_tv)
    TextView expressNumberTv;
    @BindView(R.id.traceRv)
    RecyclerView traceRv;

    /**
     * Both are set in initData from intent extras; orderNo is also shown in the first header line
     * when getTrade succeeds.
     */
    private String orderId, orderNo;


    @Override
    public void initView() {
        setCenterTitle("查看物流");
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("");
        orderNo = getIntent().getStringExtra("orderNo");

        // Having both ids selects the OrderAPI lookup by orderId, and having orderNo alone selects
        // the TreeFrultAPI lookup by orderNo. With neither, no request is made and the views keep
        // whatever the layout gives them.
        if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(orderNo)) {
            getTrade();
        } else if (!TextUtils.isEmpty(orderNo)) {
            getTradeTakeNum();
        }
    }

    /**
     * 获取物流信息
     */
    private void getTrade() {
        showProgress();
        OrderAPI.trade(orderId, new BaseUICallBack<TradeResponse>(TradeResponse.class) {

            @Override
            public void success(TradeResponse response) {
                // A response without data leaves the screen unchanged.
                if (response.getData() == null) return;

                expressStatusTv.setText(String.format("订  单  号：%s", orderNo));
                expressCompanyTv.setText(String.format("运  单  号：%s", response.getData().getNu()));
                // Index 0 of the trace list is labelled as the latest update time; with a null or
                // empty list this line is left untouched.
                if (response.getData().getData() != null && response.getData().getData().size() > 0) {
                    expressNumberTv.setText(String.format("更新时间：%s", response.getData().getData().get(0).getTime()));
                }
                LinearLayoutManager manager = new LinearLayoutManager(LogisticsActivity.this, LinearLayoutManager.VERTICAL, false);
                // The adapter receives the trace list as returned, so it may be null or empty.
                TraceAdapter adapter = new TraceAdapter(LogisticsActivity.this, response.getData().getData());
                traceRv.setLayoutManager(manager);
                traceRv.setAdapter(adapter);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
    }

    /**
     * 获取物流信息
     */
    private void getTradeTakeNum() {
        showProgress();
        TreeFrultAPI.trade(orderNo, new BaseUICallBack<TradeResponse>(TradeResponse.class) {

            @Override
            public void success(TradeResponse response) {
                if (response.getData() == null) return;

                // This lookup has only the order number to go on, and the order-number line is
                // hidden rather than filled.
                expressStatusTv.setVisibility(View.GONE);
                expressCompanyTv.setText(String.format("运  单  号：%s", response.getData().getNu()));
                // Same rule as in getTrade: only a non-empty trace list sets the update time from
                // its first entry.
                if (response.getData().getData() != null && response.getData().getData().size() > 0) {
                    expressNumberTv.setText(String.format("更新时间：%s", response.getData().getData().get(0).getTime()));
                }
                LinearLayoutManager manager = new LinearLayoutManager(LogisticsActivity.this, LinearLayoutManager.VERTICAL, false);
                TraceAdapter adapter = new TraceAdapter(LogisticsActivity.this, response.getData().getData());
                traceRv.setLayoutManager(manager);
                traceRv.setAdapter(adapter);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
    }

    /**
     * Layout resource for this screen, which must contain the four view ids bound above.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_logistics;
    }

}
