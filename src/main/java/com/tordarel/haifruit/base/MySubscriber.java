/*
 * Lets subclasses handle only items: errors are logged under the tag MySubscriber and go no
 * further, and completion does nothing.
 */
package com.tordarel.haifruit.base;

import android.util.Log;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/** Requests everything; each item goes to next(T). */
public abstract class MySubscriber<T> implements Subscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        // Long.MAX_VALUE is unbounded demand in Reactive Streams, so the publisher is never held
        // back.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        next(t);
    }

    @Override
    public void onError(Throwable t) {
        Log.e("MySubscriber", "stream failed", t);
    }

    @Override
    public void onComplete() {
    }

    public abstract void next(T t);
}
