/*
 * Lists, adds and deletes the user's accounts by posting form fields through ApiRequest.post. bank
 * replies with a BankListResponse page of BankBean records.
 */
package com.tordarel.haifruit.api;

import com.tordarel.haifruit.bean.BaseResponse;
import com.tordarel.haifruit.bean.account.BankListResponse;
import com.tordarel.haifruit.manage.BaseUICallBack;

public class BankAPI {

    /** type: 0 bank card, 1 Alipay, 2 WeChat. */
    public static void bank(int type, int current, int size, BaseUICallBack<BankListResponse> callBack) {
        // current and size are ints, so they are sent on every call, 0 included.
        ApiRequest.post("bank/bank", callBack, "type", type, "current", current, "size", size);
    }

    public static void addBank(int type, String accountNumber, String bankName, String accountName,
                               BaseUICallBack<BaseResponse> callBack) {
        // Any of the three Strings that is null is left out of the form.
        ApiRequest.post("bank/addBank", callBack, "type", type, "accountNumber", accountNumber, "bankName", bankName,
                "accountName", accountName);
    }

    public static void delBank(int id, BaseUICallBack<BaseResponse> callBack) {
        ApiRequest.post("bank/delBank", callBack, "id", id);
    }
}
