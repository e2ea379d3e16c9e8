/*
 * Runs a product search screen: typed text is sent to TreeAPI page by page and shown in a
 * RecyclerView, while earlier keywords are kept in a local database through App.sDb and listed for
 * reuse. The field current holds the page to request; a new search, a history tap or
 * pull-to-refresh resets it to 1 so results replace the list, and load-more increments it so
 * results are appended. The history list and its header are visible only while the input box has
 * text, and they are hidden again once a search returns data.
 */
package com.tordarel.haifruit.ui.activity.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordarel.haifruit.App;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.TreeAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.db.SearchHistoryModel;
import com.tordarel.haifruit.bean.tree.GoodsResponse;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.adapter.HistoryAdapter;
import com.tordarel.haifruit.ui.adapter.HomeAdapter;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RefreshUtils;
import com.tordarel.haifruit.widget.ShowAllListView;
import com.gyf.barlibrary.ImmersionBar;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.iv_search_back)
    ImageView ivSearchBack;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.iv_clear_history)
    ImageView ivClearHistory;
    @BindView(R.id.lv_tag)
    ShowAllListView lvTag;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.lv_search)
    RecyclerView lvSearch;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.smart_search)
    SmartRefreshLayout smartSearch;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    private HomeAdapter adapter;
    /**
     * Page index sent with every request; at 1 the response replaces the adapter's data, and at
     * any larger value it is appended.
     */
    private int current = 1;
    /**
     * Backing list shared with historyAdapter; it is cleared and refilled from the database, so
     * the adapter must be notified after each change.
     */
    private List<SearchHistoryModel> histories = new ArrayList<>();
    HistoryAdapter historyAdapter;
    String keyword;
    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
       ImmersionBar.with(this)
               .transparentBar()
               .statusBarDarkFont(false)
               .init();
        hideTitleBar();
    }

    @Override
    public void initData() {
        RefreshUtils.initList(this, lvSearch,0,R.color.white);
        historyAdapter = new HistoryAdapter(histories,this);
        lvTag.setAdapter(historyAdapter);
        // The history adapter is created just above because this reload notifies it.
        getSearchHistoryByWhere();
        MyUtils.pull(smartSearch,this);
        smartSearch.setOnRefreshLoadMoreListener(this);
        adapter = new HomeAdapter();
        lvSearch.setAdapter(adapter);
        // Tapping a history row copies its keyword into the box, puts the cursor at the end and
        // starts a fresh search from page 1.
        lvTag.setOnItemClickListener((parent, view, position, id) -> {
            etContent.setText(histories.get(position).getKeyword());
            etContent.setSelection(histories.get(position).getKeyword().length());
            current = 1;
            search();
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)){
                    lvTag.setVisibility(View.GONE);
                    llHistory.setVisibility(View.GONE);
                }else{
                    lvTag.setVisibility(View.VISIBLE);
                    llHistory.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @OnClick({R.id.iv_search_back, R.id.btn_search})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search_back:
                MyUtils.hideSoftInput(this);
                finish();
                break;
            // The same button is also bound to onViewClicked, which runs after this, so one click
            // searches first and then records the keyword in the history.
            case R.id.btn_search:
                current = 1;
                search();
                break;
        }
    }

    /**
     * 获取本地所有的搜索记录
     */
    private void getSearchHistoryByWhere() {
        histories.clear();
        // The query has no filter, so the list shows every stored keyword in the order the query
        // returns them.
        histories.addAll(App.sDb.query(new QueryBuilder(SearchHistoryModel.class)));
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * 添加一条搜索记录。如果数据已存在，则不重复添加
     */
    private void addSearchHistory(String keyword) {
        // The keyword's hashCode is passed to the model with it; the record reaches the adapter
        // only when insert does not return -1, so a row rejected under the Abort conflict rule
        // leaves the shown list unchanged.
        SearchHistoryModel temp = new SearchHistoryModel(keyword.hashCode(), keyword);
        if (App.sDb.insert(temp, ConflictAlgorithm.Abort) != -1)
            historyAdapter.add(temp);
    }

    /**
     * 清空所有搜索记录
     */
    private void clearSearchHistory() {
        // The adapter is cleared only when at least one row was deleted; with an empty table
        // nothing changes.
        if (App.sDb.deleteAll(SearchHistoryModel.class) > 0)
            historyAdapter.clean();
    }
    @OnClick({R.id.btn_search, R.id.iv_clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // An empty box records nothing; search(), run by the same click, shows its own
                // prompt for this case.
                if (TextUtils.isEmpty(etContent.getText().toString()))
                    break;
                addSearchHistory(etContent.getText().toString());
                historyAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_clear_history:
                clearSearchHistory();
                break;
        }
    }

    private void search() {
        String keyword = etContent.getText().toString();
        // Empty input shows a prompt and sends no request.
        if (TextUtils.isEmpty(keyword)) {
            mToast("请输入商品名称");
            return;
        }
        showProgress();
        // The request carries the keyword and current: with current at 1, say after a refresh, the
        // response replaces the list, while after two load-mores current is 3 and the response is
        // appended.
        TreeAPI.findShopByTypeId(keyword, 1, 0, current, 15, new BaseUICallBack<GoodsResponse>(GoodsResponse.class) {
            @Override
            public void success(GoodsResponse response) {
                // A response without data leaves both the result list and the history panel as
                // they were.
                if (response.getData() == null)
                    return;
                lvTag.setVisibility(View.GONE);
                llHistory.setVisibility(View.GONE);
                if (current == 1) adapter.replaceData(response.getData());
                else adapter.addData(response.getData());
            }

            @Override
            public void onFinish() {
                // Both the refresh and the load-more indicators are ended because search() serves
                // both gestures and either one may be running.
                super.onFinish();
                hideProgress();
                smartSearch.finishRefresh();
                smartSearch.finishLoadMore();
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        current = 1;
        search();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Load-more moves to the next page before searching, for example from 1 to 2, so the
        // response is appended below the existing results.
        current++;
        search();
    }


}
