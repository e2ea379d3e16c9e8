/*
 * Runs two payment flows and funnels both into the same PayCallBack pair: call on success, fail
 * for everything else. The Alipay flow runs synchronously on a fresh background thread, and its
 * verdict is posted back through the main-looper Handler. The WeChat flow is asynchronous: doWXPay
 * parses the JSON, sends a PayReq and parks a one-shot callback in a static field, which
 * onWXPayResult later takes and clears. Only one WeChat callback is held at a time, so a new
 * doWXPay replaces any pending one.
 */
package com.tordarel.haifruit.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tordarel.haifruit.pay.wx.WXPayResultCallBack;

import java.util.Map;

/**
 * Starts an Alipay or WeChat payment and reports the outcome to a {@link PayCallBack} on the main thread.
 */
public class PayUtils {
    /**
     * Bound to the main looper, so posted callbacks run on the UI thread no matter which thread
     * posts them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static String wxAppId;
    /**
     * Shared between doWXPay and onWXPayResult; null means no WeChat payment is waiting for a
     * result.
     */
    private static WXPayResultCallBack wxCallBack;

    /** Alipay: orderInfo is the signed order string; resultStatus "9000" means paid. */
    public static void doAliPay(final Activity activity, final String orderInfo, final PayCallBack callBack) {
        // payV2 blocks until the Alipay flow ends, so it runs on a plain thread started for each
        // payment rather than on the caller's thread.
        new Thread(() -> {
            Map<String, String> result = null;
            try {
                result = new PayTask(activity).payV2(orderInfo, true);
            } catch (RuntimeException e) {
                result = null;
            }
            // A null map, a missing resultStatus key or any other status all lead to fail.
            final boolean paid = result != null && "9000".equals(result.get("resultStatus"));
            MAIN.post(() -> {
                if (paid) callBack.call();
                else callBack.fail();
            });
        }).start();
    }

    /**
     * WeChat: payJson holds the PayReq fields (appid, partnerid, prepayid, package, noncestr, timestamp,
     * sign). The answer comes back through {@link com.tordarel.haifruit.wxapi.WXPayEntryActivity}.
     */
    public static void doWXPay(Activity activity, String payJson, final PayCallBack callBack) {
        JSONObject json;
        try {
            // Malformed JSON makes fastjson throw a runtime exception. It is caught here and
            // handled like a missing appid.
            json = JSON.parseObject(payJson);
        } catch (RuntimeException e) {
            json = null;
        }
        // Without an appid no API object can be created. In that case fail is reported straight
        // away on the caller's thread, and nothing is sent.
        if (json == null || TextUtils.isEmpty(json.getString("appid"))) {
            callBack.fail();
            return;
        }
        // Kept statically and exposed through getWXAppId.
        wxAppId = json.getString("appid");
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), wxAppId);
        api.registerApp(wxAppId);
        PayReq req = new PayReq();
        req.appId = wxAppId;
        req.partnerId = json.getString("partnerid");
        req.prepayId = json.getString("prepayid");
        req.packageValue = json.getString("package");
        req.nonceStr = json.getString("noncestr");
        req.timeStamp = json.getString("timestamp");
        req.sign = json.getString("sign");
        // Maps WeChat's three outcomes onto the two-way PayCallBack: success calls call, while
        // both error and cancel call fail, and the error code is not passed on.
        wxCallBack = new WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                callBack.call();
            }

            @Override
            public void onError(int error_code) {
                callBack.fail();
            }

            @Override
            public void onCancel() {
                callBack.fail();
            }
        };
        // When sendReq returns false, the stored callback is dropped before fail is reported. A
        // later onWXPayResult then finds null and does nothing.
        if (!api.sendReq(req)) {
            wxCallBack = null;
            callBack.fail();
        }
    }

    public static String getWXAppId() {
        return wxAppId;
    }

    /** Called by WXPayEntryActivity with WeChat's errCode: 0 paid, -2 cancelled, else an error. */
    public static void onWXPayResult(int errCode) {
        // The callback is read and cleared before it is invoked, so a result is delivered at most
        // once even if it arrives twice. For example, errCode -1 goes to onError and so to fail.
        WXPayResultCallBack cb = wxCallBack;
        wxCallBack = null;
        if (cb == null) return;
        if (errCode == 0) cb.onSuccess();
        else if (errCode == -2) cb.onCancel();
        else cb.onError(errCode);
    }
}
