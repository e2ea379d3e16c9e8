/*
 * Shows the user's point balance and a pageable grid of coupons that can be claimed with points.
 * initView reads the User from AuthManager, wires the refresh layout and the adapter, and loads
 * page 1. current holds the page that getCouponList requests: pull-to-refresh and a successful
 * claim reset it to 1, and load-more increments it. A claim asks for confirmation, calls
 * CouponAPI.getCoupon, subtracts the coupon's points from the balance locally, and reloads from
 * page 1.
 */
package com.tordarel.haifruit.ui.activity.my;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.CouponAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.type.DetailType;
import com.tordarel.haifruit.bean.user.Coupon;
import com.tordarel.haifruit.bean.user.CouponResponse;
import com.tordarel.haifruit.bean.user.User;
import com.tordarel.haifruit.manage.AuthManager;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.activity.wallet.BillActivity;
import com.tordarel.haifruit.ui.adapter.ExchargeAdapter;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RefreshUtils;
import com.tordarel.haifruit.widget.ConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * 积分兑换
 */
public class ScoreActivity extends BaseActivity {

    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_score_detail)
    TextView tvScoreDetail;
    @BindView(R.id.lv_exchange)
    RecyclerView lvExchange;
    @BindView(R.id.smart_excharge)
    SmartRefreshLayout smartExcharge;

    ExchargeAdapter adapter;

    private User user;
    /**
     * Page number sent with the next getCouponList request; pages count from 1.
     */
    private int current = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_score;
    }

    @Override
    public void initView() {
        user = AuthManager.geteAuth().getUser().getUser();
        // The balance is cast to int before display, so fractional points are truncated: 120.7
        // shows as 120.
        tvScore.setText("" + (int) user.getIntegralAccount());
        setCenterTitle("积分兑换");

        RefreshUtils.initGrid(this,lvExchange);
        MyUtils.pull(smartExcharge, this);
        lvExchange.setFocusable(false);
        smartExcharge.setRefreshHeader(new ClassicsHeader(this));
        // The activity itself is the refresh and load-more listener. Its onRefresh and onLoadMore
        // overrides below set current before each request.
        smartExcharge.setOnRefreshLoadMoreListener(this);
        adapter=new ExchargeAdapter();
        lvExchange.setAdapter(adapter);
        adapter.setOnClickListener(coupon -> {
            ConfirmDialog.showDialog(ScoreActivity.this, "温馨提示", "您确定领取该优惠券吗?", "取消", "确定", null, new ConfirmDialog.OnRightListener() {
                @Override
                public void onClick(ConfirmDialog dialog) {
                    getCoupon(coupon);
                }
            });
        });

        getCouponList();
    }

    @Override
    public void initData() {

    }

    private void getCouponList() {
        showProgress();
        CouponAPI.getCouponList(current,new BaseUICallBack<CouponResponse>(CouponResponse.class) {
            @Override
            public void success(CouponResponse couponResponse) {
                // A response without data or records returns without changing the list. The
                // spinners are still stopped in onFinish.
                if (couponResponse.getData()==null||couponResponse.getData().getRecords()==null){
                    return;
                }

                // Page 1 replaces the adapter data, so a refresh or a reload after a claim never
                // duplicates rows. Later pages append.
                if (current==1){
                    adapter.setNewData(couponResponse.getData().getRecords());
                }else {
                    // Pages are treated as holding 15 records. With total 30, page 3 gives
                    // (3-1)*15 = 30 >= 30, so no-more-data is set and that page's records are not
                    // added. With total 20, page 2 gives 15 < 20, so its records are appended.
                    if ((current-1)*15>=couponResponse.getData().getTotal()){
                        smartExcharge.setNoMoreData(true);
                    }else {
                        adapter.addData(couponResponse.getData().getRecords());
                    }
                }
            }

            @Override
            public void onFinish() {
                // Both indicators are finished because this one callback serves the first load,
                // refresh and load-more alike.
                super.onFinish();
                hideProgress();
                smartExcharge.finishLoadMore();
                smartExcharge.finishRefresh();
            }
        });
    }

    public void getCoupon(Coupon coupon){
        CouponAPI.getCoupon(coupon.getId(),new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse baseResponse) {
                mToast("领取成功");
                // The coupon's points are subtracted from the in-memory balance instead of
                // refetching the user. For example, 120 - 50 = 70 is shown as 70.
                user.setIntegralAccount(user.getIntegralAccount() - coupon.getIntegral());
                tvScore.setText("" + (int) user.getIntegralAccount());
                // The list is reloaded from the first page after a successful claim.
                current = 1;
                getCouponList();
            }
        });
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Setting current to 1 makes getCouponList replace the list instead of appending.
        current = 1;
        getCouponList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // current is advanced before the request, so the first load-more fetches page 2.
        current++;
        getCouponList();
    }


    @OnClick(R.id.tv_score_detail)
    public void onViewClicked() {
        //积分明细
        MyUtils.openActivity(this, BillActivity.class,DetailType.SCORE);

    }
}
