/*
 * Shows the shopping cart. Cart items are loaded from the server into a CartAdapter and kept in
 * one list. The select-all box, the totals and the collect, delete and checkout actions all read
 * that list, and showMoney recomputes the totals after every change. The cart reloads on
 * pull-to-refresh, after collect or delete succeeds, and on IntentCartBus or CartRefreshBus
 * events. CartBus and DeleteBus events send a quantity change or removal to the server through
 * edit, and OrderBus events only recompute the totals. Every total adds a freight value, read from
 * preferences or fetched from the server when the stored value is empty or zero.
 */
package com.tordarel.haifruit.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.CartAPI;
import com.tordarel.haifruit.api.UserAPI;
import com.tordarel.haifruit.base.BaseFragment;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.cart.CartResponse;
import com.tordarel.haifruit.bean.tree.TreeBean;
import com.tordarel.haifruit.bean.user.ConfigResponse;
import com.tordarel.haifruit.bus.CartBus;
import com.tordarel.haifruit.bus.CartRefreshBus;
import com.tordarel.haifruit.bus.DeleteBus;
import com.tordarel.haifruit.bus.IntentCartBus;
import com.tordarel.haifruit.bus.OrderBus;
import com.tordarel.haifruit.manage.AuthManager;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.activity.login.LoginActivity;
import com.tordarel.haifruit.ui.activity.order.SureOrderActivity;
import com.tordarel.haifruit.ui.adapter.CartAdapter;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RefreshUtils;
import com.tordarel.haifruit.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CartFragment extends BaseFragment {
    @BindView(R.id.lv_shop)
    RecyclerView lvShop;
    @BindView(R.id.cb_all_check)
    CheckBox cbAllCheck;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_cart_settle)
    TextView tvCartSettle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.ll_cart_price)
    LinearLayout llCartPrice;
    @BindView(R.id.tv_add_collect)
    TextView tvAddCollect;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.ll_cart_edit)
    LinearLayout llCartEdit;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.ll_default_order)
    LinearLayout llDefaultOrder;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.tv_sale_money)
    TextView tvSaleMoney;
    /**
     * True while the edit bar (collect and delete) replaces the price bar; tv_edit toggles it, and
     * it is reset when collect is sent or delete succeeds.
     */
    private boolean isEdit = false;
    CartAdapter adapter;
    /**
     * Rows currently shown; each successful load replaces the whole list. It starts empty, so the
     * click-handler loops find no selection before the first load.
     */
    private List<TreeBean> list = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Shipping fee added to the total in showMoney; 0 means not yet known and makes initData fetch
     * it.
     */
    private double freight = 0;

    @Override
    protected int getLayout() {
        return R.layout.fragment_cart;
    }

    @Override
    protected void initView(View view) {
        // With no auth record, the default panel is shown and the edit toggle is hidden.
        if (AuthManager.geteAuth() == null) {
            llDefaultOrder.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.GONE);
        } else {
            llDefaultOrder.setVisibility(View.GONE);
            tvEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // The list is set up and the refresh listener attached before the first fetch, because the
        // fetch's finish callback ends the refresh on smartLayout.
        RefreshUtils.initList(getActivity(), lvShop);
        smartLayout.setOnRefreshListener(this);
        getCart();
        rxBus();
        // Select-all copies the box state onto every row, then redraws and recomputes the totals;
        // on an empty list the box changes with no effect.
        cbAllCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (list == null || list.size() == 0)
                return;
            for (TreeBean bean : list) {
                bean.setCheck(isChecked);
            }
            // adapter exists only after the first successful getCart, so before that the flags
            // change but nothing is redrawn.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                showMoney();
            }
        });
        // The stored string is parsed with Double.valueOf, and an empty value means 0; a
        // non-numeric value makes the parse throw NumberFormatException.
        if (TextUtils.isEmpty(MyUtils.getSp(getActivity(), getString(R.string.sp_setting), "freight")))
            freight = 0;
        else {
            freight = Double.valueOf(MyUtils.getSp(getActivity(), getString(R.string.sp_setting), "freight"));
        }
        // A stored 0 counts as missing and triggers a fetch; getFreight does not recompute the
        // totals, so the fetched fee appears on the next showMoney call.
        if (freight == 0) {
            getFreight();
        }
    }

    @OnClick({R.id.tv_add_collect, R.id.tv_login, R.id.tv_edit, R.id.tv_cart_settle, R.id.tv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_collect:
                // Collect, checkout and delete select the same rows: those that are checked and
                // have a non-zero quantity. For example, rows (qty 2, checked), (qty 0, checked)
                // and (qty 1, unchecked) yield one id.
                List<String> ids = new ArrayList<>();
                for (TreeBean bean : list) {
                    if (bean.getGoodsNum() != 0 && bean.isCheck()) {
                        ids.add(bean.getCartId() + "");
                    }
                }
                if (ids.size() == 0) {
                    mToast(getString(R.string.select_products));
                    return;
                }
                // The ids are joined into one string by MyUtils.getStringSplitValue, and the bar
                // returns to price mode right away rather than on success.
                collectMore(MyUtils.getStringSplitValue(ids));
                llCartPrice.setVisibility(View.VISIBLE);
                llCartEdit.setVisibility(View.GONE);
                isEdit = false;
                tvEdit.setText(getString(R.string.edit));
                break;
            case R.id.tv_login:
                openActivity(LoginActivity.class);
                break;
            case R.id.tv_edit:
                // Each tap flips between edit mode (collect/delete bar, "complete" label) and
                // price mode (totals bar, "edit" label).
                isEdit = !isEdit;
                if (isEdit) {
                    tvEdit.setText(getString(R.string.complete));
                    llCartPrice.setVisibility(View.GONE);
                    llCartEdit.setVisibility(View.VISIBLE);
                } else {
                    tvEdit.setText(getString(R.string.edit));
                    llCartPrice.setVisibility(View.VISIBLE);
                    llCartEdit.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_cart_settle:
                List<TreeBean> tbList = new ArrayList<>();
                for (TreeBean bean : list) {
                    if (bean.getGoodsNum() != 0 && bean.isCheck()) {
                        tbList.add(bean);
                    }
                }
                if (tbList.size() == 0) {
                    mToast(getString(R.string.select_products));
                    return;
                }
                Bundle bundle = new Bundle();
                // The selected rows go to SureOrderActivity as a parcelable list; the cast holds
                // because tbList was built as an ArrayList.
                bundle.putParcelableArrayList("", (ArrayList<? extends Parcelable>) tbList);
                openActivity(SureOrderActivity.class, bundle);
                break;
            case R.id.tv_del:
                List<String> delIds = new ArrayList<>();
                for (TreeBean bean : list) {
                    if (bean.getGoodsNum() != 0 && bean.isCheck()) {
                        delIds.add(bean.getCartId() + "");
                    }
                }
                if (delIds.size() == 0) {
                    mToast(getString(R.string.select_products));
                    return;
                }
                // The list is updated only after the server confirms, through the reload in
                // delMore.
                delMore(MyUtils.getStringSplitValue(delIds));
                break;
        }
    }

    private void collectMore(String ids) {
        CartAPI.collectMore(ids, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                // Shows the server's own message, then reloads so the cart matches the server
                // after the move.
                mToast(response.getMsg());
                getCart();
            }
        });
    }

    /**
     * On success this leaves edit mode and reloads the list.
     */
    private void delMore(String ids) {
        CartAPI.delMore(ids, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                mToast(getString(R.string.delete_sucess));
                llCartPrice.setVisibility(View.VISIBLE);
                llCartEdit.setVisibility(View.GONE);
                isEdit = false;
                tvEdit.setText(getString(R.string.edit));
                // Reloads rather than removing rows locally, so the list matches the server.
                getCart();
            }
        });
    }

    /**
     * 获取购物车列表
     */
    private void getCart() {
        // Each successful load builds a fresh CartAdapter and replaces list, so check marks set on
        // the previous row objects are not carried over.
        CartAPI.getCartList(new BaseUICallBack<CartResponse>(CartResponse.class) {
            @Override
            public void success(CartResponse response) {
                // With null data or a null list, or once the view bindings were cleared, the previous
                // list and adapter stay as they were.
                if (lvShop == null || response.getData() == null || response.getData().getGoodsSizeVoList() == null)
                    return;
                list = response.getData().getGoodsSizeVoList();
                adapter = new CartAdapter();
                lvShop.setAdapter(adapter);
                adapter.replaceData(list);
                // The totals and the select-all icon are recomputed for the new rows.
                showMoney();
            }

            @Override
            public void onFinish() {
                // The base callback's finish handling runs before the refresh indicator is
                // stopped.
                super.onFinish();
                // Ends the pull-to-refresh animation when the request finishes. The request can
                // finish after the view bindings were cleared, leaving smartLayout null.
                if (smartLayout != null) {
                    smartLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * 编辑商品购物车
     *
     * @param cartId
     * @param num
     */
    private void edit(int cartId, int num) {
        // Sends one row's new quantity. On success, a quantity of 0 also drops the matching row
        // from list, and then the adapter data and totals are refreshed without a full reload.
        CartAPI.getCartEdit(cartId, num, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                if (num == 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getCartId() == cartId) {
                            list.remove(i);
                        }
                    }
                }
                // Relies on adapter having been set by an earlier successful getCart, since edit
                // is reached only through bus events about existing rows.
                adapter.replaceData(list);
                showMoney();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Only starts a reload; the refresh indicator is stopped in getCart's onFinish.
        super.onRefresh(refreshlayout);
        getCart();
    }

    /**
     * 订阅购物车相关的事件
     */
    private void rxBus() {
        // Each subscription is delivered on the main thread because its handler touches views, and
        // it is kept in compositeDisposable, the base-class container for subscriptions.
        Disposable disposable = RxBus.getDefault()
                .toFlowable(OrderBus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> showMoney());
        compositeDisposable.add(disposable);

        // A CartBus event carries a row with its new quantity, which is sent to the server through
        // edit.
        Disposable cartDisposable = RxBus.getDefault()
                .toFlowable(CartBus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> edit(bus.getBean().getCartId(), bus.getBean().getGoodsNum()));
        compositeDisposable.add(cartDisposable);

        Disposable deleteDisposable = RxBus.getDefault()
                .toFlowable(DeleteBus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> {
                    // Deletion is sent as a quantity of 0, so edit also removes the row locally.
                    edit(bus.getOrderBean().getCartId(), 0);
                });
        compositeDisposable.add(deleteDisposable);

        // Both of these events trigger a full reload from the server.
        Disposable intentCartDisposable = RxBus.getDefault()
                .toFlowable(IntentCartBus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> getCart());
        compositeDisposable.add(intentCartDisposable);

        Disposable cartRefreshDisposable = RxBus.getDefault()
                .toFlowable(CartRefreshBus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> getCart());
        compositeDisposable.add(cartRefreshDisposable);
    }

    /**
     * Recomputes the select-all icon, the settle-button count and the totals from list.
     */
    public void showMoney() {
        // On an empty list the icon shows unchecked, the count is dropped and the total is 0; the
        // postage text is left as it was.
        if (list == null || list.size() == 0) {
            Drawable left = getResources().getDrawable(R.mipmap.cb_cart_uncheck);
            left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            cbAllCheck.setCompoundDrawables(left, null, null, null);
            tvCartSettle.setText(getString(R.string.to_settle));
            tvAllMoney.setText(getString(R.string.combined) + ":" + MyUtils.getMoney(getActivity(), 0));
            return;
        }
        double money = 0;
        int num = 0;
        int goodsNum = 0;
        // Example: rows (price 5.0, qty 2, checked) and (price 3.0, qty 1, unchecked) with freight
        // 4 give num 1, goodsNum 2, money 10.0, a total of 14.0 and the unchecked icon. Only the
        // price of the first goodsSize entry is used.
        for (TreeBean bean : list) {
            if (bean.getGoodsNum() != 0 && bean.isCheck()) {
                num++;
                goodsNum += bean.getGoodsNum();
                money += bean.getGoodsSize().get(0).getPrice() * bean.getGoodsNum();
            }
        }
        Drawable left;
        // The checked icon appears only when every row is checked and has a non-zero quantity, so
        // a single row with quantity 0 keeps it unchecked.
        if (num == list.size())
            left = getResources().getDrawable(R.mipmap.cb_cart_check);
        else
            left = getResources().getDrawable(R.mipmap.cb_cart_uncheck);
        // Bounds must be set here, because setCompoundDrawables draws nothing for a drawable
        // without bounds.
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        cbAllCheck.setCompoundDrawables(left, null, null, null);
        tvCartSettle.setText(getString(R.string.to_settle) + "(" + goodsNum + ")");
        tvSaleMoney.setText(getString(R.string.postage) + "：" + MyUtils.getMoney(getActivity(), freight));
        tvAllMoney.setText(getString(R.string.combined) + ":" + MyUtils.getMoney(getActivity(), money + freight));
    }

    private void getFreight() {
        UserAPI.getFreight(new BaseUICallBack<ConfigResponse>(ConfigResponse.class) {
            @Override
            public void success(ConfigResponse response) {
                if (response.getData() != null) {
                    // Freight is overwritten only when data is present; the value is neither
                    // written back to preferences nor redrawn here.
                    freight = Double.valueOf(response.getData().getValue());
                }
            }
        });
    }
}
