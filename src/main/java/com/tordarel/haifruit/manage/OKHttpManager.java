/*
 * Builds one base OkHttpClient with a 15 s connect timeout, a 30 s read timeout, no connection
 * retry and a user-agent interceptor. Each call to getmOkHttpCLient derives a new client from it.
 */
package com.tordarel.haifruit.manage;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.tordarel.haifruit.App;
import com.tordarel.haifruit.manage.interceptor.TokenInterceptor;
import com.tordarel.haifruit.manage.interceptor.UserAgentInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OKHttpManager {
    private static final OkHttpClient mOkHttpCLient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .retryOnConnectionFailure(false)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(new UserAgentInterceptor(""))
            .build();

    public static OkHttpClient getmOkHttpCLient() {
        // newBuilder shares the base client's connection pool and dispatcher, so derived clients
        // reuse its connections.
        OkHttpClient.Builder builder = mOkHttpCLient.newBuilder();

        // A new cookie jar is created on every call. It persists through shared preferences, so
        // every derived client sees the same stored cookies.
        builder.cookieJar(new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(App.getInstance())));
        // Application interceptors run in the order added, so this one runs after the user-agent
        // interceptor.
        builder.addInterceptor(new TokenInterceptor());
        return builder.build();
    }

}
