/*
 * An OkHttp interceptor that puts one User-Agent value on every request passing through it. The
 * value is worked out once in the constructor: a null or empty argument falls back to
 * defaultAgent, and the result is then cleaned of characters outside printable ASCII. intercept
 * therefore only copies each request with the header set and proceeds.
 */
package com.tordarel.haifruit.manage.interceptor;

import android.os.Build;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Sets the User-Agent header; "" gives the app's default one. */
public class UserAgentInterceptor implements Interceptor {

    private static final String HEADER = "User-Agent";
    private final String userAgent;

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = clean(TextUtils.isEmpty(userAgent) ? defaultAgent() : userAgent);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any User-Agent already on the request instead of adding a second one.
        Request request = chain.request().newBuilder()
                .header(HEADER, userAgent)
                .build();
        return chain.proceed(request);
    }

    private static String defaultAgent() {
        String agent = System.getProperty("http.agent");
        String app = "HaiFruit/1.0 (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
        // With a system agent present, the result is that agent, a space, then the app string;
        // without one it is just the app string.
        return TextUtils.isEmpty(agent) ? app : agent + " " + app;
    }

    /** OkHttp refuses header values outside printable ASCII. */
    private static String clean(String value) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Keeps characters from space (0x20) through tilde (0x7e). A tab or a non-ASCII letter
            // in a device model becomes '_'.
            sb.append(c > '\u001f' && c < '\u007f' ? c : '_');
        }
        return sb.toString();
    }
}
