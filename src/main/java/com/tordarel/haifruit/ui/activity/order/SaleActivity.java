/*
 * Lets the user ask for after-sale service on one order, choosing preset reason labels, typing a
 * reason and attaching up to nine photos. initView reads the order from the launching intent,
 * fills the two grids and fetches the service phone number. Picked photos go through
 * onActivityResult to UpLoadImageUtils, and their keys come back through the UpLoadsBus
 * subscription made in initData. Submitting sends the order id, the joined labels, the typed text
 * and the joined photo keys, then posts OrderRefreshBus and closes.
 */
package com.tordarel.haifruit.ui.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.OrderAPI;
import com.tordarel.haifruit.api.UserAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.order.OrderListBean;
import com.tordarel.haifruit.bean.user.ConfigResponse;
import com.tordarel.haifruit.bus.OrderRefreshBus;
import com.tordarel.haifruit.bus.UpLoadsBus;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.adapter.AddPhotosAdapter;
import com.tordarel.haifruit.ui.adapter.LabelAdapter;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RxBus;
import com.tordarel.haifruit.utils.UpLoadImageUtils;
import com.tordarel.haifruit.widget.ShowAllGridView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

public class SaleActivity extends BaseActivity implements AddPhotosAdapter.OnClickAddListener {
    @BindView(R.id.et_refund_resion)
    EditText etRefundResion;
    @BindView(R.id.gv_refund_phone)
    ShowAllGridView gvRefundPhone;
    @BindView(R.id.gv_refund_resion)
    ShowAllGridView gvRefundResion;
    @BindView(R.id.tv_call_phone)
    TextView tvCallPhone;
    @BindView(R.id.tv_apply_sale)
    TextView tvApplySale;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_refund_des)
    TextView tvRefundDes;
    /**
     * Fixed reason labels shown as selectable items in gvRefundResion through LabelAdapter.
     */
    private String[] tag = {"包装坏了", "漏东西了", "水果烂了", "水果有虫", "水果漏发", "没有收到", "有异味", "食物中毒"};

    private List<String> reasonList;
    private LabelAdapter labelAdapter;
    private AddPhotosAdapter addPhotosAdapter;
    /**
     * Stays unset until getPhone succeeds with data, so a call tapped earlier passes no number to
     * callDial.
     */
    private String phoneNumber;

    /**
     * The order being claimed; its id is sent with the request and its fee and price give the
     * refund amount.
     */
    private OrderListBean bean;

    @Override
    public void initView() {
        bean = getIntent().getParcelableExtra("");
        setCenterTitle("售后");
        // The amount shown is the delivery fee plus the order price, for example 5 and 30 give 35,
        // formatted by MyUtils.getMoney.
        tvRefundMoney.setText("退款金额：" + MyUtils.getMoney(this, bean.getDistributionFee() + bean.getOrderPrice()));
        reasonList = Arrays.asList(tag);

        labelAdapter = new LabelAdapter(reasonList, this);
        gvRefundResion.setAdapter(labelAdapter);

        // Nine is the photo limit; onClickAdd subtracts the photos already held from the same
        // number.
        addPhotosAdapter = new AddPhotosAdapter(this, 9, this);
        gvRefundPhone.setAdapter(addPhotosAdapter);

        getPhone();
    }

    @Override
    public void initData() {
        // Uploaded image keys come back on UpLoadsBus after UpLoadImageUtils.loadImages finishes.
        // Here they are shown in the grid, which holds the photos sent.
        Disposable disposable = RxBus.getDefault().toFlowable(UpLoadsBus.class)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(upLoadsBus -> {
                    addPhotosAdapter.addAllData(upLoadsBus.getKey());
                    addPhotosAdapter.notifyDataSetChanged();
                });
        // Kept in the base activity's compositeDisposable with the activity's other subscriptions.
        compositeDisposable.add(disposable);
    }

    private void getPhone() {
        UserAPI.getServivePhone(new BaseUICallBack<ConfigResponse>(ConfigResponse.class) {
            @Override
            public void success(ConfigResponse response) {
                // A response without data leaves phoneNumber as it was.
                if (response.getData() == null)
                    return;
                phoneNumber = response.getData().getValue();
            }
        });
    }

    private void applySale() {
        String resion = etRefundResion.getText().toString();
        // The request is refused only when no label is selected and the text is empty; either one
        // alone is enough.
        if (labelAdapter.getSelectedList().size() == 0 && TextUtils.isEmpty(resion)) {
            mToast("请填写内容");
            return;
        }
        // The progress shown here is hidden in onFinish, which runs whether or not the request
        // succeeds.
        showProgress();
        // Labels and photo keys are each joined into one string.
        OrderAPI.applySale(bean.getId(), MyUtils.getStringSplitValue(labelAdapter.getSelectedList()), resion, MyUtils.getStringSplitValue(addPhotosAdapter.getDataList()), new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse response) {
                // Subscribers such as SaleListActivity reload their first page when this event
                // arrives.
                RxBus.getDefault().post(new OrderRefreshBus());
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sales;
    }

    @OnClick({R.id.tv_call_phone, R.id.tv_apply_sale})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_call_phone:
                MyUtils.callDial(this, phoneNumber);
                break;
            case R.id.tv_apply_sale:
                applySale();
                break;
        }
    }

    @Override
    public void onClickAdd(int index) {
        // The picker allows only the slots left, for example 3 photos held leaves 6; request code
        // 100 is the one onActivityResult checks.
        MyUtils.startPhotoPicker(this, 9 - addPhotosAdapter.getPhotoCount(), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, another request code or missing data uploads nothing.
        if (resultCode == RESULT_OK && requestCode == 100 && data != null) {
            UpLoadImageUtils.loadImages(this, data.getStringArrayListExtra("SELECTED_PHOTOS"));
        }
    }
}
