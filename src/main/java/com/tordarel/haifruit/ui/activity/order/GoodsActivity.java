/*
 * Shows one product in three tabbed pages and lets the user collect, share, add it to the cart or
 * buy it. The integer "type" extra picks one of three server lookups, and each lookup's success
 * callback fills the shared TreeBean `bean` and builds the ViewPager. The chosen size arrives as a
 * GoodsSizeBean over RxBus and is kept in `goodsSizeBean`. While that is still null, nowBuy and
 * addCart post a GoodsSizeBus(1 or 2) and return; the size event that answers calls the same
 * method again. Both RxBus subscriptions are added to `compositeDisposable`.
 */
package com.tordarel.haifruit.ui.activity.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.CartAPI;
import com.tordarel.haifruit.api.TreeAPI;
import com.tordarel.haifruit.api.UserAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.frulttree.FruitItemBean;
import com.tordarel.haifruit.bean.frulttree.FruitResponse;
import com.tordarel.haifruit.bean.goods.GoodsListBean;
import com.tordarel.haifruit.bean.tree.GoodsInfoBean;
import com.tordarel.haifruit.bean.tree.GoodsInfoResponse;
import com.tordarel.haifruit.bean.tree.GoodsSizeBean;
import com.tordarel.haifruit.bean.tree.TreeBean;
import com.tordarel.haifruit.bus.CartRefreshBus;
import com.tordarel.haifruit.bus.EvaluteBus;
import com.tordarel.haifruit.bus.GoodsSizeBus;
import com.tordarel.haifruit.bus.IntentCartBus;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.adapter.GoodsVpAdapter;
import com.tordarel.haifruit.ui.fragment.goods.DetailFragment;
import com.tordarel.haifruit.ui.fragment.goods.EvaluteFragment;
import com.tordarel.haifruit.ui.fragment.goods.GoodsFragment;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RxBus;
import com.tordarel.haifruit.widget.PopupShare;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsActivity extends BaseActivity implements PopupShare.MyClickListener {


    @BindView(R.id.ic_back)
    ImageView icBack;
    @BindView(R.id.tab_goods)
    TabLayout tabGoods;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.vp_goods)
    ViewPager vpGoods;
    @BindView(R.id.tv_online_service)
    TextView tvOnlineService;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    @BindView(R.id.tv_now_buy)
    TextView tvNowBuy;
    /**
     * Tab titles in the order the fragments are added to the pager (goods, evaluation, detail);
     * each lookup passes them to GoodsVpAdapter through Arrays.asList.
     */
    String[] title = new String[]{"商品", "评价", "详情"};
    private PopupShare popupShare;
    List<Fragment> fgList;
    GoodsFragment goodsFragment;
    EvaluteFragment evaluteFragment;
    DetailFragment detailFragment;
    /**
     * Read from the intent in initView. It is sent by findGoodsInfoById, collect, addCart and
     * addFoot, and is forwarded as "shopId" when an order is placed.
     */
    private int id;//商品id
    /**
     * Chooses the lookup branch in initView and is forwarded unchanged to SureOrderActivity.
     */
    private int type;
    private GoodsListBean goodsListBean;
    TreeBean treeBean;
    /**
     * Filled with goods and sizes by whichever lookup succeeds. nowBuy later replaces its size
     * list with just the chosen size and sets the quantity before passing it on.
     */
    private TreeBean bean = new TreeBean();
    /**
     * Set from the server's isCollect (any non-zero value counts as collected) and flipped after
     * each successful collect request.
     */
    private boolean isCollect = false;
    /**
     * Latest size posted over RxBus. While it is null, buying or adding to the cart first asks for
     * a size.
     */
    GoodsSizeBean goodsSizeBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_goods;
    }

    @Override
    public void initView() {
        // Defaults to 0 when the extra is absent, which leads to the final else branch.
        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getIntExtra("", 0);
        hideTitleBar();
        popupShare = new PopupShare(this);
        popupShare.setMyClickListener(this);
        // Type 1 needs the parcelable "goods" extra; without it nothing is loaded or changed.
        // Collect is hidden and add-to-cart is greyed and disabled. The buy button reads "未开始"
        // when getIsUp() is 0 and "立即购买" otherwise.
        if (type == 1) {
            goodsListBean = getIntent().getParcelableExtra("goods");
            if (goodsListBean != null) {
                getSpecialGoodsInfo();
                tvCollect.setVisibility(View.GONE);
                tvAddCart.setText("");
                tvAddCart.setBackgroundColor(ContextCompat.getColor(GoodsActivity.this, R.color.bg_grey));
                tvAddCart.setEnabled(false);
                tvNowBuy.setText(goodsListBean.getIsUp() == 0 ? "未开始" : "立即购买");
            }
        } else if (type == 5) {
            treeBean = getIntent().getParcelableExtra("goods");
            getFruitInfo();
            tvCollect.setVisibility(View.GONE);
            tvAddCart.setText("");
            tvAddCart.setBackgroundColor(ContextCompat.getColor(GoodsActivity.this, R.color.bg_grey));
            tvAddCart.setEnabled(false);
        }else {
            findGoodsInfoById();
            tvAddCart.setEnabled(true);
            addFoot();
        }
        // Subscribed for every type after the lookup has started; lookup results and bus events
        // both arrive later on the main thread.
        rxBus();
    }

    @Override
    public void initData() {

    }

    /**
     * The size subscription stores the event first and then acts on its type: 1 calls nowBuy, 2
     * calls addCart, and any other value is only stored. Storing first is what lets the retried
     * call get past its null check. The EvaluteBus subscription selects tab index 1, the
     * evaluation page.
     */
    private void rxBus() {
        Disposable disposable = RxBus.getDefault().toFlowable(GoodsSizeBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(goodsSizeBean -> {
                    GoodsActivity.this.goodsSizeBean = goodsSizeBean;
                    if (goodsSizeBean.getType() == 1) {
                        nowBuy();
                    } else if (goodsSizeBean.getType() == 2) {
                        addCart();
                    }
                });
        compositeDisposable.add(disposable);

        Disposable disposable2 = RxBus.getDefault().toFlowable(EvaluteBus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> tabGoods.getTabAt(1).select());
        compositeDisposable.add(disposable2);
    }

    /**
     * One handler for all seven clickable views, dispatched on view id.
     */
    @OnClick({R.id.ic_back, R.id.tv_collect, R.id.tv_share, R.id.tv_online_service, R.id.tv_cart, R.id.tv_add_cart, R.id.tv_now_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.tv_collect:
                collect();
                break;
            case R.id.tv_share:
                popupShare.showPopupWindow();
                break;
            case R.id.tv_online_service:

                break;
            // Posts IntentCartBus(3) before finishing, so any subscriber can react while this
            // screen closes.
            case R.id.tv_cart:
                RxBus.getDefault().post(new IntentCartBus(3));
                finish();
                break;
            case R.id.tv_add_cart:
                addCart();
                break;
            case R.id.tv_now_buy:
                nowBuy();
                break;
        }

    }

    /**
     * Stops silently when MyUtils.isLogin is false. With no size chosen it posts GoodsSizeBus(1)
     * and waits for the size event to call again. Otherwise it wraps `bean` in a one-item list.
     * For example, a chosen size with count 2 gives bean.goodsSize = [that size] and bean.goodsNum
     * = 2.
     */
    private void nowBuy() {
        if (!MyUtils.isLogin(this)) {
            return;
        }
        if (goodsSizeBean == null) {
            RxBus.getDefault().post(new GoodsSizeBus(1));
            return;
        }
        // Only a stock of exactly 0 is rejected, with a toast, before any list is built.
        if (goodsSizeBean.getStock() == 0) {
            mToast("库存不足");
            return;
        }
        ArrayList<TreeBean> list = new ArrayList<>();
        List<GoodsSizeBean> listSize = new ArrayList<>();
        listSize.add(goodsSizeBean);
        bean.setGoodsSize(listSize);
        bean.setGoodsNum(goodsSizeBean.getCount());
        list.add(bean);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // The source object travels with the order: goodsListBean for type 1, treeBean for type 5,
        // and neither for other types.
        if (type == 1) {
            bundle.putParcelable("goods", goodsListBean);
        } else if (type == 5) {
            bundle.putParcelable("tree", treeBean);
        }
        bundle.putInt("shopId", id);
        bundle.putParcelableArrayList("", list);
        openActivity(SureOrderActivity.class, bundle);
    }

    /**
     * A null data payload returns without building the pager. A missing shopGoods, or a null or
     * empty size list, closes the activity. On success all three fragments get the same Bundle
     * instance. hideProgress runs in onFinish whatever the outcome.
     */
    private void findGoodsInfoById() {
        TreeAPI.findGoodsInfoById(id, new BaseUICallBack<GoodsInfoResponse>(GoodsInfoResponse.class) {
            @Override
            public void success(GoodsInfoResponse response) {
                if (response.getData() == null) {
                    return;
                }
                GoodsInfoBean goodsBean = response.getData();
                if (goodsBean.getShopGoods() == null || goodsBean.getGoodsSize() == null || goodsBean.getGoodsSize().size() == 0) {
                    finish();
                    return;
                }
                bean.setGoods(goodsBean.getShopGoods());
                bean.setGoodsSize(goodsBean.getGoodsSize());
                Bundle bundle = new Bundle();
                bundle.putParcelable("", response.getData());
                fgList = new ArrayList<>();
                goodsFragment = new GoodsFragment();
                goodsFragment.setArguments(bundle);
                fgList.add(goodsFragment);
                evaluteFragment = new EvaluteFragment();
                evaluteFragment.setArguments(bundle);
                fgList.add(evaluteFragment);
                detailFragment = new DetailFragment();
                detailFragment.setArguments(bundle);
                fgList.add(detailFragment);
                GoodsVpAdapter vpAdapter = new GoodsVpAdapter(getSupportFragmentManager(), fgList, Arrays.asList(title));
                tabGoods.setTabMode(TabLayout.MODE_FIXED);
                vpGoods.setAdapter(vpAdapter);
                tabGoods.setupWithViewPager(vpGoods);
                // A limit of 3 covers all three pages, so none of the fragments is torn down when
                // the user switches tabs.
                vpGoods.setOffscreenPageLimit(3);
                // A server isCollect of 0 shows the unfilled icon and any other value the filled
                // one. setBounds is needed because setCompoundDrawables draws nothing without
                // bounds.
                Drawable drawable = ContextCompat.getDrawable(GoodsActivity.this, response.getData().getIsCollect() == 0 ? R.mipmap.ic_collect_nor : R.mipmap.ic_collect_pre);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvCollect.setCompoundDrawables(null, drawable, null, null);
                isCollect = response.getData().getIsCollect() != 0;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
    }

    /**
     * Stops silently when not logged in. The request carries only the id and no target state; on
     * success the local flag is flipped and the icon redrawn from it.
     */
    private void collect() {
        if (!MyUtils.isLogin(this)) {
            return;
        }
        TreeAPI.collect(id, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                isCollect = !isCollect;
                Drawable drawable = ContextCompat.getDrawable(GoodsActivity.this, isCollect ? R.mipmap.ic_collect_pre : R.mipmap.ic_collect_nor);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvCollect.setCompoundDrawables(null, drawable, null, null);
            }
        });
    }

    /**
     * Called through PopupShare.MyClickListener with the platform picked in the popup. It shares a
     * web link using the app name as title and description and the app icon as thumbnail, and
     * reports the outcome to `shareListener`.
     */
    @Override
    public void share(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb("https://app-download.example/share");
        web.setTitle(getString(R.string.app_name));//标题
        web.setThumb(new UMImage(this, R.mipmap.icon));
        web.setDescription(getString(R.string.app_name));//描述

        new ShareAction(GoodsActivity.this)
                .setPlatform(platform)//传入平台
                .withMedia(web)
                .setCallback(shareListener)//回调监听器
                .share();
    }

    /**
     * Follows the same checks as nowBuy but asks for a size with GoodsSizeBus(2). Success posts
     * CartRefreshBus so cart views can reload, then shows a toast. The progress indicator shown
     * here is hidden in onFinish on every outcome.
     */
    public void addCart() {
        if (!MyUtils.isLogin(this)) {
            return;
        }
        if (goodsSizeBean == null) {
            RxBus.getDefault().post(new GoodsSizeBus(2));
            return;
        }
        if (goodsSizeBean.getStock() == 0) {
            mToast("库存不足");
            return;
        }
        showProgress();
        CartAPI.addCart(id, goodsSizeBean.getId(), goodsSizeBean.getCount(), new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                RxBus.getDefault().post(new CartRefreshBus());
                mToast("添加成功");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
    }

    /**
     * 商品足迹
     */
    private void addFoot() {
        // Only the default-type branch calls this, and the response is ignored.
        UserAPI.addFoot(id, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {

            }
        });
    }

    /**
     * Looks the item up by goodsId, sizeId and the list item's own id. It applies the same null
     * and empty checks and builds the same pager as findGoodsInfoById, but adds "isSpecial" = true
     * to the fragments' Bundle. It touches no collect icon, since collect is hidden for type 1.
     */
    private void getSpecialGoodsInfo() {
        TreeAPI.getSpecialGoodsInfo(goodsListBean.getGoodsId(), goodsListBean.getSizeId(), goodsListBean.getId(), new BaseUICallBack<GoodsInfoResponse>(GoodsInfoResponse.class) {
            @Override
            public void success(GoodsInfoResponse response) {
                if (response.getData() == null) {
                    return;
                }
                GoodsInfoBean goodsBean = response.getData();
                if (goodsBean.getShopGoods() == null || goodsBean.getGoodsSize() == null || goodsBean.getGoodsSize().size() == 0) {
                    finish();
                    return;
                }
                bean.setGoods(goodsBean.getShopGoods());
                bean.setGoodsSize(goodsBean.getGoodsSize());
                Bundle bundle = new Bundle();
                bundle.putParcelable("", response.getData());
                bundle.putBoolean("isSpecial", true);
                fgList = new ArrayList<>();
                goodsFragment = new GoodsFragment();
                goodsFragment.setArguments(bundle);
                fgList.add(goodsFragment);
                evaluteFragment = new EvaluteFragment();
                evaluteFragment.setArguments(bundle);
                fgList.add(evaluteFragment);
                detailFragment = new DetailFragment();
                detailFragment.setArguments(bundle);
                fgList.add(detailFragment);
                GoodsVpAdapter vpAdapter = new GoodsVpAdapter(getSupportFragmentManager(), fgList, Arrays.asList(title));
                tabGoods.setTabMode(TabLayout.MODE_FIXED);
                vpGoods.setAdapter(vpAdapter);
                tabGoods.setupWithViewPager(vpGoods);
                vpGoods.setOffscreenPageLimit(3);
            }
        });
    }

    /**
     * The response carries a single size, which is wrapped in a one-element list. A GoodsInfoBean
     * is then assembled, so the fragments receive the same parcelable type as on the other paths.
     * Only nulls are checked, because there is no size list to be empty.
     */
    private void getFruitInfo() {
        TreeAPI.getFruitInfo(treeBean.getSaleFruit().getGoodsId(), treeBean.getSaleFruit().getSizeId(), treeBean.getSaleFruit().getId(), new BaseUICallBack<FruitResponse>(FruitResponse.class) {
            @Override
            public void success(FruitResponse response) {
                if (response.getData() == null) {
                    return;
                }
                FruitItemBean goodsBean = response.getData();
                if (goodsBean.getGoods() == null || goodsBean.getGoodsSize() == null) {
                    finish();
                    return;
                }
                bean.setGoods(goodsBean.getGoods());
                List<GoodsSizeBean> sizeBeans = new ArrayList<>();
                sizeBeans.add(goodsBean.getGoodsSize());
                bean.setGoodsSize(sizeBeans);
                GoodsInfoBean infoBean = new GoodsInfoBean();
                infoBean.setShopGoods(bean.getGoods());
                infoBean.setGoodsSize(sizeBeans);
                Bundle bundle = new Bundle();
                bundle.putParcelable("", infoBean);
                fgList = new ArrayList<>();
                goodsFragment = new GoodsFragment();
                goodsFragment.setArguments(bundle);
                fgList.add(goodsFragment);
                evaluteFragment = new EvaluteFragment();
                evaluteFragment.setArguments(bundle);
                fgList.add(evaluteFragment);
                detailFragment = new DetailFragment();
                detailFragment.setArguments(bundle);
                fgList.add(detailFragment);
                GoodsVpAdapter vpAdapter = new GoodsVpAdapter(getSupportFragmentManager(), fgList, Arrays.asList(title));
                tabGoods.setTabMode(TabLayout.MODE_FIXED);
                vpGoods.setAdapter(vpAdapter);
                tabGoods.setupWithViewPager(vpGoods);
                vpGoods.setOffscreenPageLimit(3);
            }
        });
    }


}
