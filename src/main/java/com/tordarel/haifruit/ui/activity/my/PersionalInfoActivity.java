/*
 * Edits the profile's avatar, nickname and gender and submits them in one request. loadUser fills
 * the headImg, nickName and sex fields and their labels from the User passed in the launching
 * intent. After that, the fields change only through RxBus events (a nickname event and an
 * uploaded-image key) and through the gender picker. The confirm branch of onViewClicked sends
 * whatever the three fields hold at that moment to UserAPI.editUser. A picked photo goes from
 * onActivityResult to UpLoadImageUtils, and headImg is only replaced when an UpLoadBus event
 * arrives.
 */
package com.tordarel.haifruit.ui.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.SinglePicker;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.UserAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.user.User;
import com.tordarel.haifruit.bus.NickNameBus;
import com.tordarel.haifruit.bus.UpLoadBus;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.utils.GlideUtils;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RxBus;
import com.tordarel.haifruit.utils.UpLoadImageUtils;
import com.tordarel.haifruit.widget.MyItemTextView;
import com.tordarel.haifruit.widget.ShapeImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 */
public class PersionalInfoActivity extends BaseActivity {

    @BindView(R.id.iv_image)
    ShapeImageView ivImage;
    @BindView(R.id.tv_nickname)
    MyItemTextView tvNickname;
    @BindView(R.id.tv_sex)
    MyItemTextView tvSex;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_phone)
    MyItemTextView tvPhone;

    /**
     * editUser sends this to the server as the string "1" or "0". It keeps its default of 0 when
     * no User was passed in.
     */
    private int sex = 0;  //1:男  0:女
    /**
     * The same value is given to Glide to draw the avatar and to editUser as the head image.
     */
    private String headImg = "";
    private String nickName = "";
    private User user;

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initView() {
        setCenterTitle(getString(R.string.user_setting));
        loadUser();
    }

    @Override
    public void initData() {
        rxBus();
    }

    /**
     * Both subscriptions observe on the main thread because their handlers touch views. Each
     * Disposable is kept in compositeDisposable so they can be released together.
     */
    private void rxBus() {
        Disposable disposable = RxBus.getDefault().toFlowable(NickNameBus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> {
                    // The nickname is stored as well as shown, so the confirm request sends it and
                    // the next NickNameActivity launch receives it as its extra.
                    nickName = bus.getNickname();
                    tvNickname.setMsg(bus.getNickname());
                });
        compositeDisposable.add(disposable);

        Disposable disposable1 = RxBus.getDefault().toFlowable(UpLoadBus.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bus -> {
                    headImg = bus.getKey();
                    GlideUtils.loadCricle(PersionalInfoActivity.this, ivImage, headImg);
                });
        compositeDisposable.add(disposable1);
    }

    @OnClick({R.id.iv_image, R.id.tv_nickname, R.id.tv_sex, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image:
                // The request code 100 here must match the check in onActivityResult.
                MyUtils.startPhotoPicker(this, 9, 100);
                break;
            case R.id.tv_nickname:
                openActivity(NickNameActivity.class, nickName);
                break;
            case R.id.tv_sex:
                showSex();
                break;
            case R.id.tv_confirm:
                editUser();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the photo picker started with code 100 are handled. A cancelled pick
        // (a resultCode other than RESULT_OK) leaves the avatar unchanged.
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (data != null) {
                //获取选择器返回的数据
                ArrayList<String> images = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Only the first selected path is uploaded. headImg is not set here; it changes
                // when an UpLoadBus event is received.
                UpLoadImageUtils.loadImage(this, images.get(0));
            }
        }
    }

    private void showSex() {
        final List<String> sexList = new ArrayList<>();
        sexList.add(getString(R.string.man));
        sexList.add(getString(R.string.woman));
        SinglePicker<String> picker = new SinglePicker<>(this, sexList);
        picker.setCanLoop(false);//禁用循环
        picker.setLineVisible(true);//显示上下两条线
        picker.setShadowVisible(true);
        picker.setTextSize(18);
        // Index 1 is the woman entry, so the wheel always opens on woman whatever the current sex
        // value is.
        picker.setSelectedIndex(1);
        picker.setWheelModeEnable(true);
        picker.setLabel(null);
        picker.setWeightEnable(true);
        picker.setWeightWidth(1);
        picker.setSelectedTextColor(0xFF279BAA);//蓝色
        picker.setUnSelectedTextColor(0xFF999999);
        picker.setOnItemPickListener(new OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // The picked label is mapped back to a code by string comparison: man gives 1 and
                // anything else gives 0. The label is then rewritten from that code, so it always
                // shows one of the two strings.
                if (sexList.get(index).equals(getString(R.string.man))) {
                    sex = 1;
                } else {
                    sex = 0;
                }

                if (sex == 0) {
                    tvSex.setMsg(getString(R.string.woman));
                } else {
                    tvSex.setMsg(getString(R.string.man));
                }
            }
        });
        picker.show();
    }

    @Override
    public void loadUser() {
        // If no User extra is found, the labels keep their layout values and the fields keep their
        // defaults (sex 0, empty strings). editUser would then send those defaults.
        user = getIntent().getParcelableExtra("");
        if (user != null) {
            tvNickname.setMsg(user.getNickName());
            // Gender 0 is shown as woman and every other value as man, while sex copies the raw
            // value. A value such as 2 therefore displays as man but is sent back unchanged as
            // "2".
            tvSex.setMsg(user.getGender() == 0 ? getString(R.string.woman) : getString(R.string.man));
            tvPhone.setMsg(user.getPhone());
            sex = user.getGender();
            headImg = user.getHeadImg();
            nickName = user.getNickName();
            GlideUtils.loadCricle(this, ivImage, user.getHeadImg());
        }
    }

    private void editUser() {
        // The activity closes only in success, so a failed request leaves the screen open with the
        // edits still in the fields.
        UserAPI.editUser(headImg, nickName, sex + "", new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse baseResponse) {
                finish();
            }
        });
    }
}
