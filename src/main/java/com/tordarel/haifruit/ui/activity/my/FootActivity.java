/*
 * Shows the user's browsing footprints, grouped by the keys of each response map, with paging, an
 * edit mode and deletion. getFoot turns each response into FootResponse groups, replaces or
 * appends them by page, and points footResponseList at the adapter's data. The title-bar icon and
 * text toggle edit mode by setting show on every FootBean. The delete button sends the ids of the
 * checked footprints and then reloads page 1.
 */
package com.tordarel.haifruit.ui.activity.my;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.UserAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.BaseListResponse;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.user.FootBean;
import com.tordarel.haifruit.bean.user.FootResponse;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.adapter.FootAdapter;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RefreshUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FootActivity extends BaseActivity {

    @BindView(R.id.lv_foot)
    RecyclerView lvFoot;
    @BindView(R.id.smart_foot)
    SmartRefreshLayout smartFoot;
    @BindView(R.id.tv_foot_del)
    TextView tvFootDel;
    /**
     * Title-bar views looked up in initData; they are not part of the ButterKnife bindings.
     */
    ImageView imgRight;
    TextView tvRight;
    ImageView ivBack;

    FootAdapter adapter;
    /**
     * The loaded pages (the adapter's list). The edit-mode toggles and the delete button walk this
     * list.
     */
    List<FootResponse> footResponseList = new ArrayList<>();

    /**
     * Page number for getFoot; page 1 replaces the adapter's data and later pages are appended.
     */
    private int current = 1;

    @Override
    public void initView() {

        setCenterTitle("我的足迹");

        RefreshUtils.initList(this,lvFoot,0,R.color.bg_grey);

        MyUtils.pull(getRootView(),this);
        adapter = new FootAdapter();
        lvFoot.setAdapter(adapter);

        current = 1;
        getFoot();
    }

    @Override
    public void initData() {

        // Starts with the delete icon shown and the 完成 text hidden.
        imgRight = findViewById(R.id.img_right);
        tvRight = findViewById(R.id.tv_right);
        ivBack = findViewById(R.id.img_back);
        imgRight.setImageResource(R.mipmap.ic_del);
        tvRight.setText("完成");

        imgRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);

        // Entering edit mode swaps the icon for the text, reveals the delete button and sets show
        // on every footprint of every loaded page before redrawing.
        imgRight.setOnClickListener(v -> {

            imgRight.setVisibility(View.GONE);
            tvRight.setVisibility(View.VISIBLE);
            tvFootDel.setVisibility(View.VISIBLE);

            for (FootResponse footResponse : footResponseList) {
                for (FootBean foot : footResponse.getList()) {
                    foot.setShow(true);
                }
            }
            adapter.notifyDataSetChanged();

        });

        // Leaving edit mode reverses each of those steps.
        tvRight.setOnClickListener(v -> {

            imgRight.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.GONE);
            tvFootDel.setVisibility(View.GONE);
            for (FootResponse footResponse : footResponseList) {
                for (FootBean foot : footResponse.getList()) {
                    foot.setShow(false);
                }
            }
            adapter.notifyDataSetChanged();

        });

        ivBack.setOnClickListener(v -> finish());
    }

    private void getFoot() {
        UserAPI.getFoot(current,new BaseUICallBack<BaseListResponse>(BaseListResponse.class) {
            @Override
            public void success(BaseListResponse response) {

                List<Map<String,Object>> data = response.getData();

                // A new list is built for this page only and is merged through the adapter below.
                footResponseList = new ArrayList<>();

                // each item maps a date to the footprints of that day
                for (Map<String, Object> map : data) {
                    for (Map.Entry<String, Object> entry : map.entrySet()) {
                        FootResponse footResponse = new FootResponse();
                        footResponse.setDate(entry.getKey());
                        // The entry value is written to JSON and read back as FootBean objects, so
                        // a key holding two footprints becomes one group with a two-item list.
                        footResponse.setList(JSONObject.parseArray(JSONObject.toJSONString(entry.getValue()),FootBean.class));
                        footResponseList.add(footResponse);
                    }
                }
                if (current == 1)
                    adapter.setNewData(footResponseList);
                else
                    adapter.addData(footResponseList);
                // Re-pointing at the adapter's list makes the edit toggles and the delete scan
                // cover every loaded page, not only the last one.
                footResponseList = adapter.getData();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                smartFoot.finishRefresh();
                smartFoot.finishLoadMore();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_foot;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        current = 1;
        getFoot();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        current++;
        getFoot();
    }

    @OnClick(R.id.tv_foot_del)
    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.tv_foot_del){
            // Each checked footprint adds its id and a comma, so checking ids 3 and 7 gives
            // "3,7,".
            StringBuffer stringBuffer = new StringBuffer();
            for (FootResponse footResponse : footResponseList) {
                for (FootBean foot : footResponse.getList()) {
                    if (foot.isCheck()){
                        stringBuffer.append(foot.getId()+",");
                    }
                }
            }
            delFoot(stringBuffer.toString());
        }
    }

    private void delFoot(String id) {
        // With nothing checked the string is empty, and the only effect is a toast.
        if (TextUtils.isEmpty(id)){
            mToast("请选择要删除的足迹");
            return;
        }
        // drop the trailing comma
        UserAPI.delFoot(id.substring(0,id.length()-1),new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                // After a successful delete the screen leaves edit mode and reloads from page 1.
                imgRight.setVisibility(View.VISIBLE);
                tvRight.setVisibility(View.GONE);
                tvFootDel.setVisibility(View.GONE);
                current = 1;
                getFoot();
            }
        });
    }


}
