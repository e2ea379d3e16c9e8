/*
 * Keeps one bus for the whole app: post pushes events into a PublishProcessor, and toFlowable
 * filters that stream by class, so a subscriber gets only events posted after it subscribes.
 */
package com.tordarel.haifruit.utils;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/** An app-wide event bus: post(event) reaches every toFlowable(type) subscriber of that type or a supertype. */
public class RxBus {

    private static volatile RxBus defaultInstance;
    private final FlowableProcessor<Object> bus;

    private RxBus() {
        // Serializing lets post be called from several threads without breaking the processor's
        // one-at-a-time onNext rule.
        bus = PublishProcessor.create().toSerialized();
    }

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) defaultInstance = new RxBus();
            }
        }
        return defaultInstance;
    }

    public void post(Object o) {
        bus.onNext(o);
    }

    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
