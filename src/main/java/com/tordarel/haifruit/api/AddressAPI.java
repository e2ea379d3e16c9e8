/*
 * Wraps the address endpoints: each method posts its arguments as form fields through
 * ApiRequest.post and hands the reply to the caller's callback. Every int and boolean argument is
 * sent, while a null String argument is dropped from the form.
 */
package com.tordarel.haifruit.api;

import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.user.AddressResponse;
import com.tordarel.haifruit.bean.user.DefaultAddressResponse;
import com.tordarel.haifruit.manage.BaseUICallBack;

public class AddressAPI {

    /** All the user's addresses, the default first (a plain array). */
    public static void getAddressList(BaseUICallBack<AddressResponse> callBack) {
        ApiRequest.post("address/getAddressList", callBack);
    }

    public static void defaultAddress(BaseUICallBack<DefaultAddressResponse> callBack) {
        ApiRequest.post("address/defaultAddress", callBack);
    }

    public static void addAddress(int id, String name, String phone, String address, String longitude, String latitude,
                                  String provinceName, String cityName, String areaName, int isDefault, int provinceId,
                                  int cityId, int areaId, boolean isAdd, BaseUICallBack<BaseResponse> callBack) {
        // isAdd goes out as the text "true" or "false". Every int, including id, is sent even when
        // it is 0, so the server receives id=0 rather than no id field. A null name, address or
        // coordinate is simply left out.
        ApiRequest.post("address/addAddress", callBack, "id", id, "name", name, "phone", phone, "address", address,
                "longitude", longitude, "latitude", latitude, "provinceName", provinceName, "cityName", cityName,
                "areaName", areaName, "isDefault", isDefault, "provinceId", provinceId, "cityId", cityId,
                "areaId", areaId, "isAdd", isAdd);
    }

    public static void delAddress(int id, BaseUICallBack<BaseResponse> callBack) {
        ApiRequest.post("address/delAddress", callBack, "id", id);
    }

    public static void setDefaultAddress(int id, BaseUICallBack<BaseResponse> callBack) {
        ApiRequest.post("address/setDefaultAddress", callBack, "id", id);
    }
}
