/*
 * Builds and sends every request in the api package. post turns alternating name/value arguments
 * into a form body, and send aims a body at the server base URL plus the path and enqueues it on
 * the shared OkHttp client.
 */
package com.tordarel.haifruit.api;

import com.tordarel.haifruit.App;
import com.tordarel.haifruit.R;
import com.tordarel.haifruit.manage.BaseUICallBack;
import com.tordarel.haifruit.manage.OKHttpManager;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Posts form fields (name, value, name, value...) to server_url + path; null values are left out.
 */
final class ApiRequest {

    private ApiRequest() {
    }

    static String url(String path) {
        // App.getInstance is set in App.onCreate, so this fails if it is called before the
        // application is created.
        return App.getInstance().getString(R.string.server_url) + path;
    }

    static void post(String path, BaseUICallBack<?> callBack, Object... params) {
        FormBody.Builder form = new FormBody.Builder();
        // The test i + 1 < length pairs each name with its value, and an odd trailing name is
        // ignored. Example: ("id", 3, "name", null) yields only id=3.
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) {
                form.add(String.valueOf(params[i]), String.valueOf(params[i + 1]));
            }
        }
        send(path, form.build(), callBack);
    }

    static void send(String path, RequestBody body, BaseUICallBack<?> callBack) {
        Request request = new Request.Builder().url(url(path)).post(body).build();
        OKHttpManager.getmOkHttpCLient().newCall(request).enqueue(callBack);
    }
}
