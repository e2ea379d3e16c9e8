/*
 * Event holding a list of key strings; getKey returns the same list reference the constructor
 * received.
 */
package com.tordarel.haifruit.bus;

import java.util.List;

public class UpLoadsBus {
    private List<String> key;

    public UpLoadsBus(List<String> key) {
        this.key = key;
    }

    public List<String> getKey() {
        return key;
    }
}
