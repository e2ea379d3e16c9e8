/*
 * Shows the order-confirmation screen for goods passed in the launching intent, loads the default
 * address and shipping fee, and keeps a running total; submitting sends one of three order
 * requests, chosen by type, and then opens the payment-style screen. The address and remark arrive
 * later as RxBus events, and the coupon arrives through onActivityResult. Each change to a price
 * input reruns getMoney, which stores the total in actualMoney for the payment screen. Clicks
 * depend on initData having filled list, type and the cached settings.
 */
package com.tordarel.haifruit.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.AddressAPI;
import com.tordarel.haifruit.api.OrderAPI;
import com.tordarel.haifruit.api.TreeFrultAPI;
import com.tordarel.haifruit.api.UserAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.goods.GoodsListBean;
import com.tordarel.haifruit.bean.tree.TreeBean;
import com.tordarel.haifruit.bean.type.OrderType;
import com.tordarel.haifruit.bean.user.AddressBean;
import com.tordarel.haifruit.bean.user.ConfigResponse;
import com.tordarel.haifruit.bean.user.Coupon;
import com.tordarel.haifruit.bean.user.DefaultAddressResponse;
import com.tordarel.haifruit.bus.RemarkBean;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.activity.my.CouponActivity;
import com.tordarel.haifruit.ui.adapter.GoodsAdapter;
import com.tordarel.haifruit.ui.fragment.goods.InvoiceFragment;
import com.tordarel.haifruit.ui.fragment.goods.RemarkFragment;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RefreshUtils;
import com.tordarel.haifruit.utils.RxBus;
import com.tordarel.haifruit.widget.MyItemTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 填写订单
 */
public class SureOrderActivity extends BaseActivity {

    @BindView(R.id.tv_address_username)
    TextView tvAddressUsername;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_address)
    TextView tvAddressAddress;
    @BindView(R.id.rl_select_address)
    RelativeLayout rlSelectAddress;
    @BindView(R.id.lv_goods)
    RecyclerView lvGoods;
    @BindView(R.id.tv_order_delivery)
    MyItemTextView tvOrderDelivery; //快递
    @BindView(R.id.tv_order_coupon)
    MyItemTextView tvOrderCoupon; //优惠券
    @BindView(R.id.tv_goods_all_money)
    TextView tvGoodsAllMoney; //总计
    @BindView(R.id.tv_order_invoice)
    MyItemTextView tvOrderInvoice; //发票
    @BindView(R.id.tv_order_remark)
    MyItemTextView tvOrderRemark; //订单备注
    @BindView(R.id.tv_pay_style)
    MyItemTextView tvPayStyle;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;

    /**
     * Read only by createSeckill, for the goods id and size id.
     */
    private GoodsListBean goodsListBean;
    /**
     * Read only by createFruit, through its sale-fruit id.
     */
    private TreeBean treeBean;
    /**
     * 1 takes the seckill path and hides the coupon row, 5 takes the sale-fruit path, and any
     * other value takes the usual order path.
     */
    private int type;//购买类型

    /**
     * Stays 0 unless a coupon was chosen; it is copied from coupon just before a submit.
     */
    private int couponId = 0;
    private Coupon coupon; //优惠券
    private String orderDes = ""; //订单描述
    private double freight; //运费
    /**
     * Written by each getMoney run and passed to PayStyleActivity under "data".
     */
    private double actualMoney = 0.0; //实际付款
    /**
     * Written by getMoney; createSeckill sends it as the quantity.
     */
    private int goodNum = 0; //商品总数
    /**
     * Defaults to 0 when the extra is absent; it is passed on to CouponActivity.
     */
    private int shopId; //店铺id

    /**
     * Null until the default address loads or the user picks one; every create method refuses to
     * submit while it is null.
     */
    AddressBean address; //地址
    /**
     * Each entry's first goods size supplies both price and sizeId, so every entry needs at least
     * one size.
     */
    List<TreeBean> list; //商品

    /**
     * Request code for CouponActivity; onActivityResult matches on it.
     */
    private final int REQUEST_CODE = 100;
    /**
     * Discount taken off the total; it is replaced, not added, when another coupon is chosen.
     */
    private double couponMoney = 0;
    /**
     * Goods subtotal at or above which freight is waived; see getMoney.
     */
    private double packagePrice = 0.0;

    @Override
    public void initView() {
        setCenterTitle("填写订单");
        MyUtils.pull(getRootView(), this);
    }

    @Override
    public void initData() {
        // Missing extras fall back to 0 for shopId and type, and type 0 selects the usual order
        // path.
        shopId = getIntent().getIntExtra("shopId", 0);
        treeBean = getIntent().getParcelableExtra("tree");
        goodsListBean = getIntent().getParcelableExtra("goods");
        type = getIntent().getIntExtra("type", 0);

        RefreshUtils.initList(this, lvGoods);
        list = getIntent().getParcelableArrayListExtra("");
        // The adapter shows the same list that getMoney and getOrder total, so both always match.
        GoodsAdapter adapter = new GoodsAdapter();
        lvGoods.setAdapter(adapter);
        adapter.replaceData(list);

        // Runs asynchronously; if the user has already picked an address through RxBus, a later
        // response overwrites it.
        getDefaultAddress();
        rxBus();
        // Both settings are stored as strings; a missing freight counts as 0, and Double.valueOf
        // throws if the threshold is missing or either is not numeric.
        String cachedFreight = MyUtils.getSp(getActivity(), getString(R.string.sp_setting), "freight");
        freight = TextUtils.isEmpty(cachedFreight) ? 0 : Double.valueOf(cachedFreight);
        packagePrice = Double.valueOf(MyUtils.getSp(getActivity(),getString(R.string.sp_setting),"package"));
        // A zero freight means no fee is cached, so the total is computed again once the fee
        // request returns.
        getMoney();
        if(freight == 0){
            getFreight();
        }
        // The coupon row is hidden only for seckill orders; the type 5 branch and the default
        // branch behave the same.
        if (type == 1) {
            tvOrderCoupon.setVisibility(View.GONE);
        } else if(type == 5){ //果商
            tvOrderCoupon.setVisibility(View.VISIBLE);
        } else{
            tvOrderCoupon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Registers two main-thread listeners: an AddressBean replaces address and its three labels,
     * and a RemarkBean replaces orderDes. The address text joins province, city, area and detail
     * with no separator.
     */
    private void rxBus() {
        Disposable disposable = RxBus.getDefault().toFlowable(AddressBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    this.address = bean;
                    tvAddressUsername.setText(bean.getName());
                    tvAddressPhone.setText(bean.getPhone());
                    tvAddressAddress.setText(bean.getProvinceName() + bean.getCityName() + bean.getAreaName() + bean.getAddress());
                });
        compositeDisposable.add(disposable);

        Disposable disposable2 = RxBus.getDefault().toFlowable(RemarkBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    this.orderDes = bean.getRemark();
                });
        compositeDisposable.add(disposable2);
    }

    /**
     * Clicks on the delivery and pay-style rows do nothing.
     */
    @OnClick({R.id.rl_select_address, R.id.tv_order_delivery, R.id.tv_order_coupon, R.id.tv_order_invoice, R.id.tv_order_remark, R.id.tv_pay_style, R.id.tv_submit_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_select_address: //选择地址
                openActivity(AddressActivity.class);
                break;
            case R.id.tv_order_delivery: //快递
                break;
            case R.id.tv_order_coupon: //优惠券
                // Goods subtotal without freight or coupon: prices 10 × 3 and 5 × 2 give 40, which
                // CouponActivity receives as "money".
                double orderPrice = 0.0;
                for(TreeBean bean : list){
                    orderPrice += bean.getGoodsSize().get(0).getPrice() * bean.getGoodsNum();
                }
                Intent intent = new Intent(this, CouponActivity.class);
                Bundle bundle = new Bundle();
                bundle.putDouble("money",orderPrice);
                bundle.putInt("shopId",shopId);
                bundle.putBoolean("",true);
                intent.putExtras(bundle);
                // The chosen coupon comes back through onActivityResult under REQUEST_CODE.
                startActivityForResult(intent,REQUEST_CODE);
                break;
            case R.id.tv_order_invoice: //发票
                InvoiceFragment invoiceFragment = new InvoiceFragment();
                invoiceFragment.show(getSupportFragmentManager(),"invoiceFragment");
                break;
            case R.id.tv_order_remark: //备注
                // The entered text does not come back here; it arrives as a RemarkBean in rxBus.
                RemarkFragment remarkFragment = new RemarkFragment();
                remarkFragment.show(getSupportFragmentManager(),"remarkFragment");
                break;
            case R.id.tv_pay_style: //支付方式

                break;
            case R.id.tv_submit_order: //提交订单
                // Uses the same type split as initData: 1 for seckill, 5 for sale fruit, anything
                // else for the usual order.
                if (type == 1) {
                    createSeckill();
                } else if(type == 5){ //果商
                    createFruit();
                }else{
                    create();
                }
                break;
        }
    }

    /**
     * 获取默认地址
     */
    private void getDefaultAddress() {
        AddressAPI.defaultAddress(new BaseUICallBack<DefaultAddressResponse>(DefaultAddressResponse.class) {
            @Override
            public void success(DefaultAddressResponse response) {
                // With no data, address stays as it was and the labels are left unchanged.
                if(response.getData()== null){
                    return;
                }
                address = response.getData();
                tvAddressUsername.setText(address.getName());
                tvAddressPhone.setText(address.getPhone());
                tvAddressAddress.setText(address.getProvinceName() + address.getCityName() + address.getAreaName() + address.getAddress());
            }
        });
    }

    /**
     * 获取运费
     */
    private void getFreight() {
        UserAPI.getFreight(new BaseUICallBack<ConfigResponse>(ConfigResponse.class) {
            @Override
            public void success(ConfigResponse response) {
                // Double.valueOf throws if the returned value is not numeric; without data the old
                // freight is kept.
                if (response.getData() != null) {
                    freight = Double.valueOf(response.getData().getValue());
                }
                tvOrderDelivery.setMsg(String.format("快递%s", MyUtils.getMoney(SureOrderActivity.this,freight)));
                // Recomputes the total with the new fee; getMoney also rewrites the delivery
                // label, showing 0 if the subtotal reaches packagePrice.
                getMoney();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * 算钱
     */
    private void getMoney() {
        // Example: subtotal 40, packagePrice 50, freight 8, coupon 5 gives 40 < 50, so the total
        // is 40 + 8 − 5 = 43 and freight is shown. A subtotal of 60 gives 60 − 5 = 55 and shows
        // freight as 0. A subtotal exactly equal to packagePrice also waives freight.
        double money = 0.0; //总计
        int num = 0; //商品总数
        for (TreeBean bean : list) {
            money += bean.getGoodsSize().get(0).getPrice() * bean.getGoodsNum();
            num += bean.getGoodsNum();
        }

        double allMoney;
        if (money >= packagePrice) {
            allMoney = money - couponMoney;
            tvOrderDelivery.setMsg(String.format("快递%s", MyUtils.getMoney(this, 0)));
        } else {
                allMoney = money + freight - couponMoney;
            tvOrderDelivery.setMsg(String.format("快递%s", MyUtils.getMoney(this,freight)));
        }
        this.goodNum = num;
        //共5件商品 合计：￥350
        String text = String.format("共%s件商品 合计：%s", num, MyUtils.getMoney(this,allMoney));
        SpannableString style = new SpannableString(text);
        // The highlight starts at "￥", so the formatted amount must contain it; otherwise indexOf
        // returns -1 and setSpan rejects that start.
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.yellow)),text.indexOf("￥"),text.length(),0);
        tvGoodsAllMoney.setText(style);

        String text1 = String.format(String.format("合计：%s",MyUtils.getMoney(this,allMoney)));
        SpannableString style1 = new SpannableString(text1);
        style1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this,R.color.yellow)),text1.indexOf("￥"),text1.length(),0);
        tvAllMoney.setText(style1);
        // Saved so the submit callbacks pass the latest total to the payment screen.
        this.actualMoney = allMoney;
    }

    /**
     * 下单
     */
    public void create() {
        // Requires an address, copies the coupon id, and shows progress, which onFinish hides. It
        // sends the goods JSON from getOrder and the remark.
        if(address==null){
            mToast("请选择收货地址");
            return;
        }
        if(coupon!= null){
            couponId = coupon.getId();
        }
        showProgress();
        OrderAPI.create(address.getId(), couponId, OrderType.ORDER_USUAL, getOrder(), orderDes, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                mToast("提交成功");

                String result = response.getData().toString();
                // An empty result leaves the user on this screen with no payment screen opened.
                if (TextUtils.isEmpty(result)) return;
                Bundle bundle = new Bundle();
                bundle.putString("", result);
                bundle.putDouble("data",actualMoney);
                openActivity(PayStyleActivity.class, bundle);

                // Closes this screen so going back does not return to an order that was already
                // submitted.
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
    }

    /**
     * 下单(秒杀)
     */
    public void createSeckill() {
        if(address==null){
            mToast("请选择收货地址");
            return;
        }
        if(coupon!= null){
            couponId = coupon.getId();
        }
        showProgress();
        // Sends a single goods and size id from goodsListBean with goodNum instead of the JSON
        // goods list; goodNum is already set because initData calls getMoney.
        OrderAPI.createSeckill(address.getId(), couponId, OrderType.ORDER_SECKILL, goodsListBean.getId(), goodsListBean.getSizeId(), goodNum, orderDes, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                mToast("提交成功");

                String result = response.getData().toString();
                if (TextUtils.isEmpty(result)) return;
                Bundle bundle = new Bundle();
                bundle.putString("", result);
                bundle.putDouble("data",actualMoney);
                openActivity(PayStyleActivity.class, bundle);
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
    }

    /**
     * 下单(果商)
     */
    public void createFruit(){
        if(address==null){
            mToast("请选择收货地址");
            return;
        }
        if(coupon!= null){
            couponId = coupon.getId();
        }
        showProgress();
        // Sends the same goods JSON as create, plus the sale-fruit id from treeBean.
        TreeFrultAPI.createSaleFruit(address.getId(), couponId, getOrder(), treeBean.getSaleFruit().getId(), orderDes, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                mToast("提交成功");

                String result = response.getData().toString();
                if (TextUtils.isEmpty(result)) return;
                Bundle bundle = new Bundle();
                bundle.putString("", result);
                bundle.putDouble("data",actualMoney);
                openActivity(PayStyleActivity.class, bundle);
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
    }

    /**
     * 获取商品
     */
    private String getOrder() {
        // Builds one object per list entry with num and sizeId as strings, e.g. 2 items of size 7
        // become "2" and "7"; an empty list yields "[]".
        List goods = new ArrayList();
        for (TreeBean bean : list) {
            Map map = new HashMap();
            map.put("num", bean.getGoodsNum() + "");
            map.put("sizeId", bean.getGoodsSize().get(0).getId() + "");
            goods.add(map);
        }
        return JSONObject.toJSONString(goods);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the coupon screen counts; a cancel keeps the previous
        // coupon and total.
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE){
            coupon = data.getParcelableExtra("");
            tvOrderCoupon.setMsg(coupon.getCouponName());
            // Replaces any earlier discount rather than adding to it, then recomputes the total.
            couponMoney = coupon.getDiscount();
            getMoney();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sure_order;
    }
}
