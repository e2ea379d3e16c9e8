/*
 * Account, profile, config, money, review, upload and the Foot calls. Every method except upload
 * posts form fields through ApiRequest.post; upload builds a multipart body and hands it to
 * ApiRequest.send, the one request here that is not form-encoded. Replies reach the caller's typed
 * callback, for example AuthResponse for both logins.
 */
package com.tordarel.haifruit.api;

import com.tordarel.haifruit.bean.BaseListResponse;
import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.user.AuthResponse;
import com.tordarel.haifruit.bean.user.ConfigResponse;
import com.tordarel.haifruit.bean.user.MoneyLogResponse;
import com.tordarel.haifruit.bean.user.UserResponse;
import com.tordarel.haifruit.manage.BaseUICallBack;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserAPI {

    public static void login(String username, String password, BaseUICallBack<AuthResponse> callBack) {
        // username and password are posted as given; a null one is left out of the form rather
        // than sent empty.
        ApiRequest.post("user/login", callBack, "username", username, "password", password);
    }

    public static void loginByToken(String token, int tokenType, BaseUICallBack<AuthResponse> callBack) {
        ApiRequest.post("user/loginByToken", callBack, "token", token, "tokenType", tokenType);
    }

    public static void registerCode(String phone, BaseUICallBack<BaseResponse> callBack) {
        ApiRequest.post("user/registerCode", callBack, "phone", phone);
    }

    /** Answers the new login (an Auth, as login does). */
    public static void register(String phone, String code, String password, BaseUICallBack<BaseResponse> callBack) {
        ApiRequest.post("user/register", callBack, "phone", phone, "code", code, "password", password);
    }

    public static void findPasswordCode(String username, BaseUICallBack<BaseResponse> callBack) {
        ApiRequest.post("user/findPasswordCode", callBack, "username", username);
    }

    public static void findPassword(String username, String code, String password, BaseUICallBack<BaseResponse> callBack) {
        // findPasswordCode and findPassword both key on username, where register keys on phone.
        ApiRequest.post("user/findPassword", callBack, "username", username, "code", code, "password", password);
    }

    public static void changePassword(String oldPassword, String newPassword, BaseUICallBack<BaseResponse> callBack) {
        ApiRequest.post("user/changePassword", callBack, "oldPassword", oldPassword, "newPassword", newPassword);
    }

    public static void getUserInfo(BaseUICallBack<UserResponse> callBack) {
        ApiRequest.post("user/getUserInfo", callBack);
    }

    public static void editUser(String headImg, String nickName, String sex, BaseUICallBack<BaseResponse> callBack) {
        // A null headImg, nickName or sex is left out of the form.
        ApiRequest.post("user/editUser", callBack, "headImg", headImg, "nickName", nickName, "sex", sex);
    }

    public static void getFreight(BaseUICallBack<ConfigResponse> callBack) {
        // getFreight, getPackage and getServivePhone send no fields and all reply with
        // ConfigResponse.
        ApiRequest.post("user/getFreight", callBack);
    }

    /** The free-shipping threshold (SP "package"). */
    public static void getPackage(BaseUICallBack<ConfigResponse> callBack) {
        ApiRequest.post("user/getPackage", callBack);
    }

    public static void getServivePhone(BaseUICallBack<ConfigResponse> callBack) {
        ApiRequest.post("user/getServivePhone", callBack);
    }

    public static void addFoot(int goodsId, BaseUICallBack<BaseResponse> callBack) {
        ApiRequest.post("user/addFoot", callBack, "goodsId", goodsId);
    }

    public static void getFoot(int current, BaseUICallBack<BaseListResponse> callBack) {
        // Uses the raw BaseListResponse type, so the element type of the list is not fixed here.
        ApiRequest.post("user/getFoot", callBack, "current", current);
    }

    public static void delFoot(String ids, BaseUICallBack<BaseResponse> callBack) {
        // ids is one String joined by the caller, like the cartIds of CartAPI.delMore.
        ApiRequest.post("user/delFoot", callBack, "ids", ids);
    }

    public static void feedBack(String content, BaseUICallBack<BaseResponse> callBack) {
        ApiRequest.post("user/feedBack", callBack, "content", content);
    }

    public static void evalute(String orderId, String goodsId, int goodsDescNum, int goodsStarNum, int goodsServerNum,
                               String content, String img, int status, BaseUICallBack<BaseResponse> callBack) {
        // orderId and goodsId are Strings and are dropped when null. The three score ints and
        // status are always sent, and status is the grade that TreeAPI.showByGoodsId filters by.
        ApiRequest.post("user/evalute", callBack, "orderId", orderId, "goodsId", goodsId, "goodsDescNum", goodsDescNum,
                "goodsStarNum", goodsStarNum, "goodsServerNum", goodsServerNum, "content", content, "img", img, "status", status);
    }

    public static void getRecord(int current, BaseUICallBack<MoneyLogResponse> callBack) {
        ApiRequest.post("user/getRecord", callBack, "current", current);
    }

    public static void getUserInMoneyLog(int current, BaseUICallBack<MoneyLogResponse> callBack) {
        ApiRequest.post("user/getUserInMoneyLog", callBack, "current", current);
    }

    public static void getExcharge(double money, BaseUICallBack<BaseResponse> callBack) {
        // money is a double, so String.valueOf posts 50.0 as "50.0". applyWithdraw takes its money
        // as a String and sends it unchanged.
        ApiRequest.post("user/getExcharge", callBack, "money", money);
    }

    public static void applyWithdraw(int bankId, String money, BaseUICallBack<BaseResponse> callBack) {
        ApiRequest.post("user/applyWithdraw", callBack, "bankId", bankId, "money", money);
    }

    /** Uploads one image (multipart field "file"); data = the stored key, e.g. "upload/x.jpg". */
    public static void upload(File file, BaseUICallBack<BaseResponse> callBack) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        // Goes through send, not post, because the body is already built; the path "upload" sits
        // under the same base URL.
        ApiRequest.send("upload", body, callBack);
    }
}
