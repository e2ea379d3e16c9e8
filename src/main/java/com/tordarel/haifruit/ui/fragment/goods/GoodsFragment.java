/*
 * Shows the main page of one goods item and keeps its price and chosen specification in step with
 * RxBus events. initView reads the arguments and subscribes to two event types. A GoodsSizeBean
 * updates the price, specification and points texts and is remembered. A GoodsSizeBus opens a
 * SpecificationFragment with the remembered size. initData then fills the image banner, the fixed
 * labels, the texts and the first evaluation. Taps open the specification or parameter dialogs,
 * post an EvaluteBus, or open ScoreActivity for a logged-in user.
 */
package com.tordarel.haifruit.ui.fragment.goods;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.base.BaseFragment;
import com.tordarel.haifruit.bean.tree.EvaluteBean;
import com.tordarel.haifruit.bean.tree.GoodsInfoBean;
import com.tordarel.haifruit.bean.tree.GoodsSizeBean;
import com.tordarel.haifruit.bus.EvaluteBus;
import com.tordarel.haifruit.bus.GoodsSizeBus;
import com.tordarel.haifruit.ui.activity.my.ScoreActivity;
import com.tordarel.haifruit.ui.activity.order.BigImagePagerActivity;
import com.tordarel.haifruit.ui.adapter.ImageAdapter;
import com.tordarel.haifruit.utils.GlideUtils;
import com.tordarel.haifruit.utils.MyImageLoader;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RxBus;
import com.tordarel.haifruit.widget.ShapeImageView;
import com.tordarel.haifruit.widget.ShowAllGridView;
import com.youth.banner.Banner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class GoodsFragment extends BaseFragment {
    @BindView(R.id.goods_banner)
    Banner goodsBanner;
    @BindView(R.id.ll_goods_lable)
    LinearLayout llGoodsLable;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_now_price)
    TextView tvNowPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_postage)
    TextView tvPostage;
    @BindView(R.id.tv_get_coupon)
    TextView tvGetCoupon;
    @BindView(R.id.tv_get_score)
    TextView tvGetScore;
    @BindView(R.id.tv_goods_specification)
    TextView tvGoodsSpecification;
    @BindView(R.id.tv_goods_parameter)
    TextView tvGoodsParameter;
    @BindView(R.id.tv_deliver_goods)
    TextView tvDeliverGoods;
    @BindView(R.id.rt_all_evalute)
    RatingBar rtAllEvalute;
    @BindView(R.id.tv_rating_score)
    TextView tvRatingScore;
    @BindView(R.id.tv_select_all_evalute)
    TextView tvSelectAllEvalute;
    @BindView(R.id.ll_evalute)
    LinearLayout llEvalute;
    @BindView(R.id.iv_evalute_head)
    ShapeImageView ivEvaluteHead;
    @BindView(R.id.tv_evalute_username)
    TextView tvEvaluteUsername;
    @BindView(R.id.rt_star)
    RatingBar rtStar;
    @BindView(R.id.tv_evalute_time)
    TextView tvEvaluteTime;
    @BindView(R.id.tv_evalute_content)
    TextView tvEvaluteContent;
    @BindView(R.id.gv_evalute_image)
    ShowAllGridView gvEvaluteImage;
    GoodsInfoBean bean;
    /**
     * Last size chosen through the bus. It is null until the first GoodsSizeBean arrives, and it
     * is passed as the size argument to every dialog opened here.
     */
    GoodsSizeBean goodsSizeBean;
    /**
     * When true, the starting price comes from the first size entry instead of the goods price.
     */
    boolean isSpecial=false;

    @Override
    protected int getLayout() {
        return R.layout.fragment_goods;
    }
    @Override
    protected void initView(View view) {
        isSpecial=getArguments().getBoolean("isSpecial",false);
        bean = getArguments().getParcelable("");
        // Both subscriptions observe on the main thread because their handlers write to views.
        // They are collected in compositeDisposable.
        Disposable disposable = RxBus.getDefault()
                .toFlowable(GoodsSizeBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(goodsSizeBean-> {
                    this.goodsSizeBean=goodsSizeBean;
                    tvNowPrice.setText(MyUtils.getMoneys(getActivity(),this.goodsSizeBean.getPrice()));
                    // The count and the size name fill the two %s slots, in that order.
                    tvGoodsSpecification.setText(String.format("已选择%s件%s",goodsSizeBean.getCount(),goodsSizeBean.getSizeName()));
                    tvGetScore.setText(String.format("购买可得%s积分",this.goodsSizeBean.getGiveIntegral()));
                });
        compositeDisposable.add(disposable);
        Disposable sizeBusDisposable = RxBus.getDefault()
                .toFlowable(GoodsSizeBus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(goodsSizeBus-> {
                    Bundle bundle=new Bundle();
                    bundle.putParcelable("",bean);
                    bundle.putParcelable("size",goodsSizeBean);
                    // Unlike a tap on tv_goods_specification, this path also adds the event's type
                    // to the dialog arguments.
                    bundle.putInt("type",goodsSizeBus.getType());
                    SpecificationFragment fragment=new SpecificationFragment();
                    fragment.setArguments(bundle);
                    fragment.show(getChildFragmentManager(),"specofication");
                });
        compositeDisposable.add(sizeBusDisposable);
    }
    @Override
    protected void initData() {
        banner();
        addLable();
        content();
    }

    private void banner() {
        LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Banner height keeps a 324:375 ratio to screen width, and multiplying before dividing
        // keeps precision. For example, a 1080-wide screen gives 1080*324/375 = 933 after integer
        // truncation.
        layout_params.height = MyUtils.getScreenWith(getActivity())*324/375;
        goodsBanner.setLayoutParams(layout_params);
        //设置指示器的样式
        goodsBanner.setBannerStyle(2);
        //设置指示器的位置
        goodsBanner.setIndicatorGravity(7);
        // Image URLs come from splitting the goods' image field. The same list drives the banner
        // and the full-screen viewer.
        List<String> listImg = MyUtils.getListStringSplitValue(bean.getShopGoods().getGoodsImg());
        goodsBanner.update(listImg);
        goodsBanner.setDelayTime(2000);//轮播时间
        goodsBanner.setImages(listImg);//设置轮播目标
        goodsBanner.setImageLoader(new MyImageLoader());
        goodsBanner.start();
        goodsBanner.setOnBannerListener(position->{
            Bundle bundle=new Bundle();
            ArrayList<String> list=new ArrayList<>();
            // The images are copied into an ArrayList because putStringArrayList takes that type.
            // The tapped position is passed as a String.
            list.addAll(listImg);
            bundle.putStringArrayList("imgurls",list);
            bundle.putString("position", String.valueOf(position));
            MyUtils.openActivity(getActivity(), BigImagePagerActivity.class,bundle);
        });
    }

    private void content() {
        tvGoodsTitle.setText(bean.getShopGoods().getGoodsName());
        // This price stays until a GoodsSizeBean event overwrites it. getGoodsSize must hold at
        // least one entry, since both the special price and the points text read entry 0.
        tvNowPrice.setText(MyUtils.getMoneys(getActivity(),isSpecial?bean.getGoodsSize().get(0).getPrice():bean.getShopGoods().getGoodsPrice()));
        tvGetScore.setText(String.format("购买可得%s积分",bean.getGoodsSize().get(0).getGiveIntegral()));
        ImageAdapter adapter;
        // Only the first evaluation is shown, and the section becomes visible only when at least
        // one exists.
        if (bean.getEvaluates()!=null && bean.getEvaluates().size()>0) {
            llEvalute.setVisibility(View.VISIBLE);
            EvaluteBean evaluteBean=bean.getEvaluates().get(0);
            tvEvaluteUsername.setText(evaluteBean.getUser().getNickName());
            GlideUtils.load(getActivity(),ivEvaluteHead,evaluteBean.getUser().getHeadImg());
            // The star rating is the mean of the description, service and star scores.
            rtStar.setRating((evaluteBean.getGoodsDescNum()+evaluteBean.getGoodsServerNum()+evaluteBean.getGoodsStarNum())/3);
            tvEvaluteTime.setText(evaluteBean.getPublishTime());
            tvEvaluteContent.setText(evaluteBean.getContent());
            List<String> listImges = MyUtils.getListStringSplitValue(evaluteBean.getImg());
            adapter = new ImageAdapter(MyUtils.getListStringSplitValue(evaluteBean.getImg()), getActivity());
            // Up to two images use two columns and more use three. For example, three images give
            // a 3-column grid. The adapter's setNum gets the same count.
            if (listImges.size()<=2){
                gvEvaluteImage.setNumColumns(2);
            }else {
                gvEvaluteImage.setNumColumns(3);
            }
            adapter.setNum(listImges.size()<=2?2:3);
            gvEvaluteImage.setAdapter(adapter);
        }
        // The free-shipping threshold comes from settings read through MyUtils.getSp with the key
        // package, not from the bean.
        tvPostage.setText(String.format("满%s包邮", MyUtils.getSp(getActivity(),getString(R.string.sp_setting),"package")));
    }

    private void addLable() {
        List<String> list=new ArrayList<>();
        list.add("货到才付款");
        list.add("十天无理由退货");
        list.add("平台推荐");
        for (String s:list){
            // Inflating against llGoodsLable with attachToRoot false gives the row LinearLayout
            // params, and addView then attaches it. Each call appends all three labels again.
            View view=getActivity().getLayoutInflater().inflate(R.layout.item_goods_lable,llGoodsLable,false);
            TextView textView=view.findViewById(R.id.tv_item_lable);
            textView.setText(s);
            llGoodsLable.addView(view);
        }
    }

    @OnClick({R.id.tv_select_all_evalute, R.id.tv_goods_specification, R.id.tv_goods_parameter, R.id.tv_get_coupon, R.id.tv_deliver_goods, R.id.tv_postage})
    public void onViewClicked(View view) {
        // The bundle carries the bean and the remembered size, which may be null. Only the two
        // dialog cases use it.
        Bundle bundle=new Bundle();
        bundle.putParcelable("",bean);
        bundle.putParcelable("size",goodsSizeBean);
        // tv_deliver_goods and tv_postage are bound here but have no case, so taps on them do
        // nothing.
        switch (view.getId()){
            case R.id.tv_select_all_evalute:
                // This only posts an event. Whatever listens for EvaluteBus decides what to show.
                RxBus.getDefault().post(new EvaluteBus());
                break;
            case R.id.tv_goods_specification:
                SpecificationFragment fragment=new SpecificationFragment();
                fragment.setArguments(bundle);
                fragment.show(getChildFragmentManager(),"specofication");
                break;
            case R.id.tv_goods_parameter:
                ParameterFragment parameterFragment=new ParameterFragment();
                parameterFragment.setArguments(bundle);
                parameterFragment.show(getChildFragmentManager(),"parameter");
                break;
            case R.id.tv_get_coupon:
                // ScoreActivity opens only for a logged-in user. Otherwise the tap has no effect.
                if (!MyUtils.isLogin(getActivity())){
                }else {
                    openActivity(ScoreActivity.class);
                }
                break;
        }
    }
}
