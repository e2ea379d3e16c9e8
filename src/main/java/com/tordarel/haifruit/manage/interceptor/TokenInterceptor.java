/*
 * Adds the stored auth token, plus a fixed client header of "2", to each outgoing OkHttp request
 * when a token is present, then hands the rebuilt request to the rest of the chain.
 */
package com.tordarel.haifruit.manage.interceptor;

import android.text.TextUtils;

import com.tordarel.haifruit.manage.AuthManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    private static final String TOKEN_CLIENT_NAME = "client";
    private static final String TOKEN_HEADER_NAME = "token";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String token = AuthManager.getToken();
        // With an empty or null token the request goes out with no extra headers.
        if (!TextUtils.isEmpty(token) && builder != null) {
            builder.addHeader(TOKEN_HEADER_NAME, token);
            builder.addHeader(TOKEN_CLIENT_NAME, "2");
        }
        return chain.proceed(builder.build());
    }
}
