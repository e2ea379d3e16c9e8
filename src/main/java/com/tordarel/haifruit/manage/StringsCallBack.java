/*
 * Adapts OkHttp's Callback. A 2xx response has its body read fully as a string and passed, with
 * the request URL, to onResponseOk. Any other status goes to onResponseFail with the body unread.
 * onFailure does nothing unless a subclass overrides it.
 */
package com.tordarel.haifruit.manage;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class StringsCallBack implements Callback {
    private static final String TAG = "StringsCallBack";

    public abstract void onResponseOk(String result, String url);

    public abstract void onResponseFail(Response res);

    //处理具体错误
    public abstract void onAPIException(ApiException e);


    @Override
    public void onFailure(Call call, IOException e) {
        //处理 okhttp 连接异常错误
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // string() reads the whole body into memory and closes it. This runs on OkHttp's
            // callback thread.
            onResponseOk(response.body().string(), call.request().url().toString());
        } else {
            // 服务器错误
            onResponseFail(response);
        }
    }
}
