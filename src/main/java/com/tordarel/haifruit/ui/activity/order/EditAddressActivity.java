/*
 * Lets the user add or edit a delivery address, delete it, or make it the default. Save does not
 * submit directly: it geocodes the area text plus the detail address, and the geocode callback
 * validates the fields, stores the coordinates and calls addAddress. On success, addAddress posts
 * an UpdateAddressBus event and closes the screen. initData builds the region popup, and a click
 * on tv_select_area needs that popup to exist. The popup cascades three wheels (province reloads
 * cities, city reloads areas), and confirming copies the selected names and ids into the fields
 * that are sent on save.
 */
package com.tordarel.haifruit.ui.activity.order;

import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.api.AddressAPI;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.base.MySubscriber;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.city.Area;
import com.tordarel.haifruit.bean.city.CityBean;
import com.tordarel.haifruit.bean.city.Province;
import com.tordarel.haifruit.bean.user.AddressBean;
import com.tordarel.haifruit.bus.UpdateAddressBus;
import com.tordarel.haifruit.manage.ApiException;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.sql.CityUtil;
import com.tordarel.haifruit.utils.MyUtils;
import com.tordarel.haifruit.utils.RxBus;
import com.tordarel.haifruit.widget.ConfirmDialog;
import com.tordarel.haifruit.widget.LoopView.LoopView;
import com.tordarel.haifruit.widget.LoopView.OnItemSelectedListener;

import io.reactivex.Flowable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class EditAddressActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_consignee)
    EditText etConsignee;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_area)
    TextView etArea;
    @BindView(R.id.tv_select_area)
    TextView tvSelectArea;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.sw_address_alert)
    SwitchCompat swAddressAlert;
    @BindView(R.id.tv_address_del)
    TextView tvAddressDel;

    /**
     * Read from the "isAdd" extra, defaulting to true; it hides the delete button, picks the
     * title, gates the set-default listener and is passed to AddressAPI.addAddress together with
     * id.
     */
    private boolean isAdd;

    private AddressBean bean;

    /**
     * Stays 0 unless an AddressBean arrives in the intent; the save, delete and set-default calls
     * all send it.
     */
    private int id = 0;

    /**
     * Filled from the incoming bean, then overwritten by each popup confirm; these structured
     * names and the ids below are sent on save, not parsed from the etArea text.
     */
    private String provinceName;
    private String cityName;
    private String areaName;

    private int provinceId;
    private int cityId;
    private int areaId;

    private GeoCoder mSearch;

    /**
     * Starting coordinate strings; a successful geocode overwrites both before addAddress sends
     * them.
     */
    private String longitude = "104.07186";
    private String latitude = "30.663938";

    @Override
    protected int getLayout() {
        return R.layout.activity_address_edit;
    }

    ImageView ivback;

    @Override
    public void initView() {
        // The listener field is initialised at construction, so it is already non-null when it is
        // attached here, before the save button can start a geocode.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(listener);

        isAdd = getIntent().getBooleanExtra("isAdd", true);
        setCenterTitle(isAdd ? "添加地址" : "修改地址");
        tvAddressDel.setVisibility(isAdd ? View.GONE : View.VISIBLE);
        swAddressAlert.setTrackResource(R.drawable.switch_shape);
        if (!isAdd) {
            // Only edit mode reacts to the switch, and only to turning it on, which calls the
            // server at once; in add mode the switch state is just read as isDefult on save.
            swAddressAlert.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    setDefault();
                }
            });
        }
        // The geocode query is the area text directly followed by the detail text, within the
        // fixed city "四川"; everything else happens in listener.onGetGeoCodeResult once the search
        // returns.
        showRightText("保存",
                v -> mSearch.geocode(new GeoCodeOption()
                        .city("四川")
                        .address(etArea.getText().toString() + etAddress.getText().toString())));

        findViewById(R.id.img_back).setOnClickListener((View v) -> {
            finish();
        });

    }

    @Override
    public void initData() {
        // The extra has an empty key; in add mode it is null, so the fields stay blank and id
        // stays 0.
        bean = getIntent().getParcelableExtra("");
        if (bean != null) {
            id = bean.getId();
            etConsignee.setText(bean.getName());
            etPhone.setText(bean.getPhone());
            provinceName = bean.getProvinceName();
            cityName = bean.getCityName();
            areaName = bean.getAreaName();

            provinceId = bean.getProvinceId();
            cityId = bean.getCityId();
            areaId = bean.getAreaId();

            // Names are joined without separators here, while a popup confirm joins them with
            // spaces.
            etArea.setText(bean.getProvinceName() + bean.getCityName() + bean.getAreaName());
            etAddress.setText(bean.getAddress());
            swAddressAlert.setChecked(bean.getIsDefault() == 1 ? true : false);
        }
        // Inflates the region popup and starts loading provinces; onViewClicked shows this
        // popupWindow, so it must have run first.
        selectAddress();
    }

    @OnClick({R.id.tv_select_area, R.id.tv_address_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_area:
                // Hides the keyboard so that it does not cover the popup shown at the bottom.
                MyUtils.hideSoftInput(this);
                popupWindow.showAtLocation(tvSelectArea, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_address_del:
                // Deletion runs only from the right-hand button; the left button gets a null
                // listener.
                ConfirmDialog.showDialog(this, "温馨提示", "您确认要删除地址吗？", "取消", "确定", null, new ConfirmDialog.OnRightListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        delAddress();
                    }
                });
                break;
        }
    }

    /**
     * Checks run in a fixed order (consignee, phone, exactly 11 phone characters, area, detail
     * address), and the first failure shows a toast and stops. For example, a 10-digit phone stops
     * the save even when the geocode succeeded. Only after all the checks pass does a null or
     * failed geocode result block the save.
     */
    OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
        public void onGetGeoCodeResult(GeoCodeResult result) {
            String consignee = etConsignee.getText().toString();
            String phone = etPhone.getText().toString();
            String area = etArea.getText().toString();
            String address = etAddress.getText().toString();
            if (TextUtils.isEmpty(consignee)) {
                mToast("收货人不能为空!");
                return;
            }

            if (TextUtils.isEmpty(phone)) {
                mToast("收货人手机号码不能为空!");
                return;
            }
            if (phone.length() != 11) {
                mToast("请输入正确的手机号!");
                return;
            }
            if (TextUtils.isEmpty(area)) {
                mToast("收货人区域不能为空!");
                return;
            }

            if (TextUtils.isEmpty(address)) {
                mToast("收货人地址不能为空!");
                return;
            }

            if (result == null
                    || result.error != SearchResult.ERRORNO.NO_ERROR) {
                mToast("请输入正确的地址");
            } else {
                // Coordinates become strings by concatenating with "", which is the form
                // addAddress sends.
                latitude = result.getLocation().latitude + "";
                longitude = result.getLocation().longitude + "";
                addAddress();
            }
        }


        // No reverse geocode is ever requested; the interface still requires this handler.
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            if (result == null
                    || result.error != SearchResult.ERRORNO.NO_ERROR) {
                return;
            }
        }
    };

    /**
     * Reads the fields again at submit time and maps the switch to 1 or 0. On success it hides the
     * keyboard, posts UpdateAddressBus and finishes; onFinish hides the progress shown here.
     */
    private void addAddress() {
        String consignee = etConsignee.getText().toString();
        String phone = etPhone.getText().toString();
        String area = etArea.getText().toString();
        String address = etAddress.getText().toString();
        int isDefult = swAddressAlert.isChecked() ? 1 : 0;//是否默认地址：是为 1，否为 0
        showProgress();
        AddressAPI.addAddress(id, consignee, phone, address, longitude, latitude, provinceName, cityName, areaName, isDefult, provinceId, cityId, areaId, isAdd, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse baseResponse) {
                MyUtils.hideSoftInput(EditAddressActivity.this);
                RxBus.getDefault().post(new UpdateAddressBus());
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
    }

    /**
     * Sends only id; success follows the same path as a save: hide the keyboard, post
     * UpdateAddressBus, finish.
     */
    private void delAddress() {
        showProgress();
        AddressAPI.delAddress(id, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse baseResponse) {
                MyUtils.hideSoftInput(EditAddressActivity.this);
                RxBus.getDefault().post(new UpdateAddressBus());
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
    }

    /**
     * On success the switch stays on. A network failure or an API error turns it back off, and
     * turning it off cannot call this method again because the listener acts only on checked. An
     * API error also posts UpdateAddressBus.
     */
    private void setDefault() {
        showProgress();
        AddressAPI.setDefaultAddress(id, new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse baseResponse) {
                swAddressAlert.setChecked(true);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                swAddressAlert.setChecked(false);
            }

            @Override
            public void onAPIException(ApiException e) {
                super.onAPIException(e);
                RxBus.getDefault().post(new UpdateAddressBus());
                swAddressAlert.setChecked(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideProgress();
            }
        });
    }

    /**
     * 地址选择
     */

    private PopupWindow popupWindow;
    /**
     * Each wheel is index-aligned with its model list: position i on a wheel is element i of the
     * matching list, which is what onClick relies on.
     */
    private LoopView lv_provinces;
    private LoopView lv_city;
    private LoopView lv_area;

    private List<Province> provinceModels;
    /**
     * One list instance that is cleared and refilled on every province change; areaModels is
     * replaced instead on each city change.
     */
    private List<CityBean> cityModels = new ArrayList<>();
    private List<Area> areaModels;

    /**
     * Loads provinces synchronously, then turns their names into the wheel items on the schedulers
     * from applySchedulers. On completion it selects position 0 and cascades to the first
     * province's cities and then that city's areas. Only the province and city wheels get
     * listeners; the area wheel's position is read at confirm time.
     */
    private void selectAddress() {
        View view = getLayoutInflater().inflate(R.layout.pop_address_area, null);
        lv_provinces = view.findViewById(R.id.lv_provinces);
        lv_city = view.findViewById(R.id.lv_city);
        lv_area = view.findViewById(R.id.lv_area);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);

        lv_provinces.setNotLoop();
        lv_city.setNotLoop();
        lv_area.setNotLoop();

        popupWindow = MyUtils.initPopupWindow(this, view);
        provinceModels = CityUtil.getCurrentProvinceNames(this);
        //设置滚轮位置
        Flowable.fromIterable(provinceModels)
                .compose(MyUtils.applySchedulers())
                .subscribe(new MySubscriber<Province>() {
                    // Each subscriber has its own list, which next fills in province order.
                    private List<String> list = new ArrayList<>();

                    @Override
                    public void next(Province provinceModel) {
                        list.add(provinceModel.getProvince_name());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        lv_provinces.setItems(list);
                        lv_provinces.setInitPosition(0);
                        // Assumes at least one province exists.
                        updateProvince(provinceModels.get(0).getId() + "");
                    }
                });

        lv_provinces.setListener(new LvListener(false));
        lv_city.setListener(new LvListener(true));
    }

    /**
     * One listener class serves both wheels; isCity decides whether index looks up cityModels and
     * reloads areas, or looks up provinceModels and reloads cities.
     */
    private class LvListener implements OnItemSelectedListener {
        private boolean isCity;

        public LvListener(boolean isCity) {
            this.isCity = isCity;
        }

        @Override
        public void onItemSelected(int index) {
            if (!isCity) {
                updateProvince(provinceModels.get(index).getId() + "");
            } else {
                updateCity(cityModels.get(index).getId() + "");
            }
        }
    }

    /**
     * cityModels is cleared synchronously before the stream runs. The filter fills names and
     * models in the same order and always returns true, so the two lists stay aligned. Completion
     * resets the city wheel to 0 and loads the first city's areas, which requires at least one
     * city.
     */
    private void updateProvince(String provinceId) {
        List<String> cityNames = new ArrayList<>();
        cityModels.clear();
        Flowable.fromIterable(CityUtil.getCurrentCityNames(EditAddressActivity.this, provinceId))
                .filter(cityModel -> {
                    cityNames.add(cityModel.getCity_name());
                    cityModels.add(cityModel);
                    return true;
                })
                .compose(MyUtils.applySchedulers())
                .subscribe(new MySubscriber<CityBean>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        lv_city.setItems(cityNames);
                        lv_city.setInitPosition(0);
                        updateCity(cityModels.get(0).getId() + "");
                    }

                    @Override
                    public void next(CityBean cityModel) {
                    }
                });
    }

    /**
     * Fetches the areas synchronously, then builds the name list and resets the area wheel to
     * position 0.
     */
    private void updateCity(String cityId) {
        areaModels = CityUtil.getCityArea(this, cityId);
        Flowable.fromIterable(areaModels)
                .compose(MyUtils.applySchedulers())
                .subscribe(new MySubscriber<Area>() {
                    List<String> list = new ArrayList<>();

                    @Override
                    public void next(Area area) {
                        list.add(area.getArea_name());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        lv_area.setItems(list);
                        lv_area.setInitPosition(0);
                    }
                });
    }

    /**
     * Confirm uses each wheel's selected position to index its model list, for example "P C A"
     * with single spaces in the text. Cancel only dismisses, so the earlier names, ids and area
     * text stay as they were.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                popupWindow.dismiss();
                String areaText = provinceModels.get(lv_provinces.getSelectedItem()).getProvince_name() + " " + cityModels.get(lv_city.getSelectedItem()).getCity_name() + " " + areaModels.get(lv_area.getSelectedItem()).getArea_name();
                provinceName = provinceModels.get(lv_provinces.getSelectedItem()).getProvince_name();
                cityName = cityModels.get(lv_city.getSelectedItem()).getCity_name();
                areaName = areaModels.get(lv_area.getSelectedItem()).getArea_name();

                provinceId = provinceModels.get(lv_provinces.getSelectedItem()).getId();
                cityId = cityModels.get(lv_city.getSelectedItem()).getId();
                areaId = areaModels.get(lv_area.getSelectedItem()).getId();
                etArea.setText(areaText);
                break;
            case R.id.tv_cancel:
                popupWindow.dismiss();
                break;
        }
    }
}
