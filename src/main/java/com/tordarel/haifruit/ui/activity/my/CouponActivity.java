/*
 * Lists the user's coupons in one of two modes picked by intent extras read in initView. initData,
 * which also runs on each pull-to-refresh, fetches every coupon when money is 0, or otherwise the
 * coupons usable for shopId and money. In the usable-coupon mode with isOrder set, tapping a
 * coupon returns it to the caller as the activity result and closes the screen.
 */
package com.tordarel.haifruit.ui.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.CouponAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.user.UserCouponResponse;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.adapter.CouponAdapter;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class CouponActivity extends BaseActivity {
    @BindView(R.id.lv_coupon)
    RecyclerView lvCoupon;
    @BindView(R.id.smart_coupon)
    SmartRefreshLayout smartCoupon;

    private double money;
    private int shopId;


    /**
     * True when the screen was opened to pick a coupon; only then does a tap in the usable list
     * return a result.
     */
    boolean isOrder = false;


    @Override
    protected int getLayout() {
        return R.layout.activity_coupon;
    }

    @Override
    public void initView() {

        isOrder = getIntent().getBooleanExtra("", false);
        money = getIntent().getDoubleExtra("money", 0);
        shopId = getIntent().getIntExtra("shopId", 0);

        setCenterTitle("优惠券");
        smartCoupon.setRefreshHeader(new ClassicsHeader(this));
        MyUtils.pull(smartCoupon, this);
        RefreshUtils.initList(getActivity(), lvCoupon, 10, R.color.bg_grey);
        // Only pull-to-refresh is enabled, so onRefresh is the only listener callback this screen
        // overrides.
        smartCoupon.setEnableLoadMore(false);
        smartCoupon.setOnRefreshLoadMoreListener(this);

    }

    @Override
    public void initData() {
        // A money extra of 0, which is also the default when the extra is absent, selects the full
        // list; any other amount asks for the coupons that apply to it.
        if (money == 0)
            getCoupon();
        else
            getUseCoupon();
    }

    private void getCoupon() {
        showProgress();
        CouponAPI.getCouponListByUserId(new BaseUICallBack<UserCouponResponse>(UserCouponResponse.class) {
            @Override
            public void success(UserCouponResponse response) {
                // A null or empty result returns early, so the list keeps whatever adapter and
                // items it showed before.
                if (null == response.getData() || response.getData().size() == 0) {
                    return;
                }

                // A fresh adapter is set on each successful load, which drops the previous items.
                CouponAdapter adapter = new CouponAdapter();
                lvCoupon.setAdapter(adapter);
                adapter.replaceData(response.getData());
            }


            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
                smartCoupon.finishRefresh();
            }
        });
    }


    private void getUseCoupon() {
        showProgress();
        CouponAPI.getUseCoupon(shopId,money, new BaseUICallBack<UserCouponResponse>(UserCouponResponse.class) {
            @Override
            public void success(UserCouponResponse response) {
                if (null == response.getData() || response.getData().size() == 0) {
                    return;
                }

                CouponAdapter adapter = new CouponAdapter();
                lvCoupon.setAdapter(adapter);
                adapter.replaceData(response.getData());
                // The tapped coupon is put into the intent that started this activity and sent
                // back with RESULT_OK; when isOrder is false a tap does nothing.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                  if (isOrder){
                      Intent intent = getIntent();
                      Bundle bundle=new Bundle();
                      bundle.putParcelable("",response.getData().get(position));
                      intent.putExtras(bundle);
                      setResult(RESULT_OK,intent);
                      finish();
                  }

                });

            }


            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
                smartCoupon.finishRefresh();
            }
        });
    }





    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        initData();
    }

}
