/*
 * Lists the user's bank cards, lets the user add one and confirms deletions requested from the
 * list. bank loads one page of up to 100 bank-type accounts and shows them in a fresh BankAdapter.
 * It runs at start, on pull-to-refresh, after BindBankActivity returns RESULT_OK and after a
 * delete succeeds. Delete requests arrive as DelBankBus events on RxBus, and each opens a
 * confirmation dialog whose confirm button calls delBank with the event's id.
 */
package com.tordarel.haifruit.ui.activity.wallet;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.BankAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.account.BankBean;
import com.tordarel.haifruit.bean.account.BankListResponse;
import com.tordarel.haifruit.bean.type.WithdrawType;
import com.tordarel.haifruit.bus.DelBankBus;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.adapter.BankAdapter;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RefreshUtils;
import com.tordarel.haifruit.utils.RxBus;
import com.tordarel.haifruit.widget.ConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BankListActivity extends BaseActivity {
    @BindView(R.id.lv_bank)
    RecyclerView lvBank;
    @BindView(R.id.smart_bank)
    SmartRefreshLayout smartBank;

    private List<BankBean> list = new ArrayList<>();
    BankAdapter adapter;
    private int current = 1;
    /**
     * Load-more is disabled, so only this first page is fetched and at most 100 cards appear.
     */
    private int size = 100;

    private final int REQUEST_CODE = 100;

    @Override
    protected int getLayout() {
        return R.layout.activity_bank_list;
    }

    @Override
    public void initView() {
        setCenterTitle("银行卡账户");
        MyUtils.pull(smartBank, this);
        RefreshUtils.initList(this, lvBank);
        smartBank.setEnableLoadMore(false);
        smartBank.setOnRefreshListener(this);

        // The add screen's result comes back in onActivityResult under REQUEST_CODE.
        showRightText("添加", view -> startActivityForResult(new Intent(this, BindBankActivity.class), REQUEST_CODE));
        rxBus();
    }

    private void rxBus() {
        Disposable disposable = RxBus.getDefault().toFlowable(DelBankBus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(delBankBus -> ConfirmDialog.showDialog(this, "温馨提示", "您确认删除该银行卡吗？",
                        "取消", "确定", dialog -> {
                            // Cancel tells the adapter to restore its rows and redraws them;
                            // adapter stays null until the first successful load.
                            if (adapter != null) {
                                adapter.setRecover(true);
                                adapter.notifyDataSetChanged();
                            }
                        }, dialog -> {
                            delBank(delBankBus.getId());
                        }));
        compositeDisposable.add(disposable);
    }

    @Override
    public void initData() {
        bank();
    }

    private void bank() {
        BankAPI.bank(WithdrawType.WITHDRAW_BANK, current, size, new BaseUICallBack<BankListResponse>(BankListResponse.class) {

            @Override
            public void success(BankListResponse response) {
                if (response.getData() == null || response.getData().getRecords() == null) {
                    return;
                }
                // A new adapter is created and set on each load, replacing the previous one along
                // with any state it held.
                adapter = new BankAdapter();
                lvBank.setAdapter(adapter);
                adapter.replaceData(response.getData().getRecords());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the pull-to-refresh animation once the request ends.
                smartBank.finishRefresh();
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        bank();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are required, so other request codes or a cancelled add leave the list as it
        // is.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            bank();
        }
    }

    private void delBank(int id) {
        BankAPI.delBank(id, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                bank();
                // The screen stays open; RESULT_OK lets the caller know the cards changed once
                // this activity finishes.
                setResult(RESULT_OK, getIntent());
            }
        });
    }
}
