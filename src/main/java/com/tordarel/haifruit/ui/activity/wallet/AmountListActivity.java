/*
 * Shows the single saved withdrawal account of one type and lets the user either pick it or unbind
 * it. initView reads the type, sets the logo and title, then calls bind, which asks BankAPI for
 * page current of size accounts and fills the row from the first record only. Tapping the row
 * posts that record on RxBus and closes the screen, so a subscriber elsewhere receives the
 * selection. Tapping unbind asks for confirmation, deletes the account by the id saved in bind,
 * and returns RESULT_OK.
 */
package com.tordarel.haifruit.ui.activity.wallet;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.BankAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.account.BankListResponse;
import com.tordarel.haifruit.bean.type.WithdrawType;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.utils.RxBus;
import com.tordarel.haifruit.widget.ConfirmDialog;

public class AmountListActivity extends BaseActivity {

    @BindView(R.id.iv_amount_logo)
    ImageView ivAmountLogo;
    @BindView(R.id.tv_amount_type)
    TextView tvAmountType;
    @BindView(R.id.tv_amount_no)
    TextView tvAmountNo;
    @BindView(R.id.tv_unbind)
    TextView tvUnbind;
    @BindView(R.id.bind_amount)
    RelativeLayout bindAmount;
    int type;
    /**
     * Id of the first record loaded by bind; unAmount sends it to delBank, so unbinding depends on
     * bind having succeeded first.
     */
    int id;
    private int current = 1;
    private int size = 10;

    @Override
    protected int getLayout() {
        return R.layout.activity_amount_list;
    }

    @Override
    public void initView() {
        // A missing extra yields 0, which takes the else branch below unless WITHDRAW_ALIPAY is 0.
        type = getIntent().getIntExtra("", 0);
        if (type == WithdrawType.WITHDRAW_ALIPAY) {
            ivAmountLogo.setImageResource(R.mipmap.ic_big_alipay);
            setCenterTitle("支付宝账户");
        } else {
            ivAmountLogo.setImageResource(R.mipmap.ic_big_wechat);
            setCenterTitle("微信账户");
        }
        bind();
    }

    private void bind() {
        // Paired with hideProgress in onFinish rather than in success, so the early return in
        // success does not bypass it.
        showProgress();
        BankAPI.bank(type, current, size, new BaseUICallBack<BankListResponse>(BankListResponse.class) {

            @Override
            public void success(BankListResponse response) {
                // When data is absent or empty the method returns early: the labels are left
                // unchanged, the row gets no click listener and id keeps its default of 0.
                if (response.getData() == null || response.getData().getRecords() == null || response.getData().getRecords().size() == 0) {
                    return;
                }
                tvAmountType.setText(response.getData().getRecords().get(0).getBankName());
                tvAmountNo.setText(response.getData().getRecords().get(0).getAccountNumber());
                id = response.getData().getRecords().get(0).getId();
                // The listener captures response, so the posted object is the record shown when
                // the list loaded.
                bindAmount.setOnClickListener(view -> {
                    RxBus.getDefault().post(response.getData().getRecords().get(0));
                    finish();
                });
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
    }

    @OnClick(R.id.tv_unbind)
    public void onViewClicked() {
        ConfirmDialog.showDialog(this, "温馨提示", "您确认解绑改账号吗?", "暂不",
                "解绑", null,
                new ConfirmDialog.OnRightListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        unAmount();
                    }
                });

    }

    private void unAmount() {
        BankAPI.delBank(id, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                // Returns the intent that started this screen with RESULT_OK, so a caller that
                // used startActivityForResult learns the unbind succeeded.
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }
}
