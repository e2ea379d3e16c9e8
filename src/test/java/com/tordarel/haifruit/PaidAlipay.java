package com.tordarel.haifruit;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/** Test-only: the Alipay stand-in answers paid, for the tests alone (@Config(shadows = PaidAlipay.class)); the app's own answers unpaid. */
@Implements(value = PayTask.class, isInAndroidSdk = false)
public class PaidAlipay {
    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        return result;
    }
}
