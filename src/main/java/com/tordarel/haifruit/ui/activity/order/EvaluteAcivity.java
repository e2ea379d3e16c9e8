/*
 * Posts a review of one goods item from an order. initView reads the TreeBean and orderId from the
 * intent, shows the item and sets up a photo grid capped at 9. Photos flow as follows: the add
 * tile opens a picker with request 100, onActivityResult passes the chosen paths to
 * UpLoadImageUtils, and the results come back on UpLoadsBus into the adapter. Submitting checks
 * the text, sends the three ratings, the radio status and the joined photo list, then posts
 * OrderRefreshBus and finishes.
 */
package com.tordarel.haifruit.ui.activity.order;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.UserAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.tree.TreeBean;
import com.tordarel.haifruit.bean.type.EvaluteStatus;
import com.tordarel.haifruit.bus.OrderRefreshBus;
import com.tordarel.haifruit.bus.UpLoadsBus;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.ui.adapter.AddPhotoAdapter;
import com.tordarel.haifruit.utils.GlideUtils;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RxBus;
import com.tordarel.haifruit.utils.UpLoadImageUtils;
import com.tordarel.haifruit.widget.ShapeImageView;
import com.tordarel.haifruit.widget.ShowAllGridView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class EvaluteAcivity extends BaseActivity implements AddPhotoAdapter.OnClickAddListener {
    @BindView(R.id.tv_goods_logo)
    ShapeImageView tvGoodsLogo;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.rt_goods_des)
    RatingBar rtGoodsDes;
    @BindView(R.id.rb_goods_goods)
    RadioButton rbGoodsGoods;
    @BindView(R.id.rb_goods_middle)
    RadioButton rbGoodsMiddle;
    @BindView(R.id.rb_goods_bod)
    RadioButton rbGoodsBod;
    @BindView(R.id.rt_goods_quality)
    RatingBar rtGoodsQuality;
    @BindView(R.id.rt_service)
    RatingBar rtService;
    @BindView(R.id.et_evalute)
    EditText etEvalute;
    @BindView(R.id.tv_evalute_count)
    TextView tvEvaluteCount;
    @BindView(R.id.tv_commit_evalute)
    TextView tvCommitEvalute;
    @BindView(R.id.rg_evalute)
    RadioGroup rgEvalute;
    @BindView(R.id.gv_evalute_image)
    ShowAllGridView gvEvaluteImage;
    /**
     * Read from a parcelable extra with an empty key; initView dereferences it at once, so the
     * caller must supply it.
     */
    TreeBean bean;

    private AddPhotoAdapter addPhotosAdapter;
    String orderId;

    /**
     * Kept in step by the RadioGroup listener and stays EVALUTE_GOOD until another button is
     * checked.
     */
    private int status = EvaluteStatus.EVALUTE_GOOD;

    @Override
    protected int getLayout() {
        return R.layout.activity_evalute;
    }

    @Override
    public void initView() {
        setCenterTitle("发表评价");
        bean = getIntent().getParcelableExtra("");
        orderId = getIntent().getStringExtra("orderId");
        // Shows the first size entry's image, so getGoodsSize must be non-empty.
        GlideUtils.load(this, tvGoodsLogo, bean.getGoodsSize().get(0).getGoodsImg());
        tvGoodsTitle.setText(bean.getGoods().getGoodsName());

        addPhotosAdapter = new AddPhotoAdapter(this, 9, this);
        gvEvaluteImage.setAdapter(addPhotosAdapter);
        // Upload results arrive on the bus; the adapter appends them to what it already shows.
        Disposable disposable = RxBus.getDefault().toFlowable(UpLoadsBus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> {
                    addPhotosAdapter.addAllData(bus.getKey());
                    addPhotosAdapter.notifyDataSetChanged();
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void initData() {
        rgEvalute.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_goods_goods) {
                status = EvaluteStatus.EVALUTE_GOOD;
            } else if (checkedId == R.id.rb_goods_middle) {
                status = EvaluteStatus.EVALUTE_MIDDLE;
            } else if (checkedId == R.id.rb_goods_bod) {
                status = EvaluteStatus.EVALUTE_BAD;
            }
        });
        etEvalute.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the length over 200, e.g. 37 characters gives "37/200"; this only displays
                // the count and does not cap the text.
                tvEvaluteCount.setText(s.length() + "/200");
            }
        });
    }


    private void evalute() {
        String evalute = etEvalute.getText().toString();
        if (TextUtils.isEmpty(evalute)) {
            mToast("请填写评价内容");
            return;
        }
        // Casting truncates half stars, so a rating of 3.5 is sent as 3.
        int desc = (int) rtGoodsDes.getRating();
        int quality = (int) rtGoodsQuality.getRating();
        int speed = (int) rtService.getRating();
        // The adapter's photo entries are joined into one string by MyUtils.getStringSplitValue.
        String uploadPic = MyUtils.getStringSplitValue(addPhotosAdapter.getDataList());
        showProgress();
        UserAPI.evalute(orderId, bean.getGoods().getId() + "", desc, quality, speed, evalute, uploadPic, status, new BaseUICallBack<BaseResponse>(BaseResponse.class) {

            @Override
            public void success(BaseResponse baseResponse) {
                mToast("评价成功");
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

    @OnClick(R.id.tv_commit_evalute)
    public void onViewClicked() {
        //发表评价
        evalute();
    }

    @Override
    public void onClickAdd(int canAddCount) {
        // Asks for at most 9 minus the photos already shown, e.g. 4 present allows up to 5 more,
        // under request code 100.
        MyUtils.startPhotoPicker(this, 9 - addPhotosAdapter.getPhotoCount(), 100);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 100 is handled, and a null intent or a missing list stops
        // early. The upload runs on its own and reaches the grid through the UpLoadsBus
        // subscription.
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (data == null) return;
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos == null) return;
            UpLoadImageUtils.loadImages(this, photos);
        }
    }
}
