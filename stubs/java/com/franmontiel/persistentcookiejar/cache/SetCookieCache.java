// Small working replacement for PersistentCookieJar's SetCookieCache: the in-memory cookies, one per name+domain+path.
package com.franmontiel.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache implements Iterable<Cookie> {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public static String keyOf(Cookie c) {
        return (c.secure() ? "https" : "http") + "://" + c.domain() + c.path() + "|" + c.name() + (c.hostOnly() ? "|host" : "");
    }

    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie c : newCookies) cookies.put(keyOf(c), c);
    }

    /**
     * Each call iterates over a snapshot of the cookies taken at that moment, in insertion order,
     * whereas the library's cache iterates its live set.
     */
    @Override
    public synchronized Iterator<Cookie> iterator() {
        final List<Cookie> copy = new ArrayList<>(cookies.values());
        return new Iterator<Cookie>() {
            private int i;

            @Override
            public boolean hasNext() {
                return i < copy.size();
            }

            @Override
            public Cookie next() {
                return copy.get(i++);
            }

            @Override
            public void remove() {
                synchronized (SetCookieCache.this) {
                    cookies.remove(keyOf(copy.get(i - 1)));
                }
            }
        };
    }
}
