/*
 * A reply body that is not valid JSON ends the request as a failure. The screen's callback gets
 * onFinish and then onRequestFail, and success is never called.
 */
package com.tordarel.haifruit.manage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tordarel.haifruit.bean.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A reply that can't be read ends its request as a failure, so the screen that waits for it stops waiting. */
@RunWith(RobolectricTestRunner.class)
public class BaseUICallBackTest {

    @Test
    public void anUnreadableBodyFinishesTheRequestAsAFailure() {
        List<String> calls = new ArrayList<>();
        // Each override only records its name, so the list holds the order in which the callbacks
        // ran.
        BaseUICallBack<BaseResponse> callBack = new BaseUICallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void success(BaseResponse bean) {
                calls.add("success");
            }

            @Override
            public void onFinish() {
                calls.add("finish");
            }

            @Override
            public void onRequestFail(Object o) {
                calls.add("fail");
            }
        };
        // An HTML error page stands in for the body that cannot be parsed.
        callBack.onResponseOk("<html>502 Bad Gateway</html>", "http://127.0.0.1:8686/user/getUserInfo");
        // The callbacks are posted to the main looper, so nothing is recorded until it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // onFinish comes before onRequestFail, so a screen stops waiting before it handles the
        // failure.
        assertEquals(Arrays.asList("finish", "fail"), calls);
    }
}
