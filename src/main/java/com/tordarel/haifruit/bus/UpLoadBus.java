/*
 * Immutable event carrying one key string, fixed at construction and read with getKey.
 */
package com.tordarel.haifruit.bus;

public class UpLoadBus {
    private String key;

    public UpLoadBus(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
