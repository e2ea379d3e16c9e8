/*
 * Lists the evaluations of one goods item, filtered by a rating level chosen in a radio group.
 * initView takes the GoodsInfoBean from the arguments. initData sets up the list and
 * pull-to-refresh, then loads the first result. Each radio change or pull refresh calls getEvalute
 * again with the current status. Each response replaces the list's whole adapter and stops the
 * refresh indicator.
 */
package com.tordarel.haifruit.ui.fragment.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.TreeAPI;
import com.tordarel.haifruit.base.BaseFragment;
import com.tordarel.haifruit.bean.tree.EvaluteResponse;
import com.tordarel.haifruit.bean.type.EvaluteStatus;
import com.tordarel.haifruit.bean.tree.GoodsInfoBean;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.adapter.EvaluteAdapter;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class EvaluteFragment extends BaseFragment implements OnRefreshLoadMoreListener {
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_goods)
    RadioButton rbGoods;
    @BindView(R.id.rb_middle)
    RadioButton rbMiddle;
    @BindView(R.id.rb_bad)
    RadioButton rbBad;
    @BindView(R.id.rg_evalute)
    RadioGroup rgEvalute;
    @BindView(R.id.lv_evalute)
    RecyclerView lvEvalute;
    @BindView(R.id.smart_evalute)
    SmartRefreshLayout smartEvalute;
    GoodsInfoBean bean;
    /**
     * Filter sent with every request. It starts at EVALUTE_ALL, so the first load shows all
     * evaluations.
     */
    private int status = EvaluteStatus.EVALUTE_ALL;

    @Override
    protected int getLayout() {
        return R.layout.fragment_evalute;
    }

    @Override
    protected void initView(View view) {
        bean = getArguments().getParcelable("");
    }

    @Override
    protected void initData() {
        RefreshUtils.initList(getActivity(), lvEvalute);
        MyUtils.pull(smartEvalute, getActivity(),120);
        smartEvalute.setOnRefreshLoadMoreListener(this);
        // Only pull-down refresh is enabled, so the list is never extended by loading more.
        smartEvalute.setEnableLoadMore(false);
        // The first load runs before the radio listener is attached, so it uses the initial
        // status.
        getEvalute();
        rgEvalute.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_all) {
                status=EvaluteStatus.EVALUTE_ALL;
            }else if (checkedId == R.id.rb_goods){
                status=EvaluteStatus.EVALUTE_GOOD;
            }else if(checkedId == R.id.rb_middle){
                status=EvaluteStatus.EVALUTE_MIDDLE;
            }else if(checkedId == R.id.rb_bad){
                status=EvaluteStatus.EVALUTE_BAD;
            }
            getEvalute();
        });
    }

    private void getEvalute() {
        TreeAPI.showByGoodsId(bean.getShopGoods().getId(), status, new BaseUICallBack<EvaluteResponse>(EvaluteResponse.class) {
            @Override
            public void success(EvaluteResponse response) {
                // A new adapter is created for each response, so the list is rebuilt from scratch
                // and its scroll position resets.
                EvaluteAdapter adapter = new EvaluteAdapter();
                lvEvalute.setAdapter(adapter);
                adapter.replaceData(response.getData().getRecords());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The indicator is stopped in onFinish rather than in success, so stopping it does
                // not depend on the success branch running.
                smartEvalute.finishRefresh();
            }
        });
    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        getEvalute();
    }


}
