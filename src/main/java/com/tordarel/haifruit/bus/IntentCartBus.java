/*
 * Event carrying an int index with no getter. MainActivity reacts only to its arrival, by
 * switching to the cart tab.
 */
package com.tordarel.haifruit.bus;

public class IntentCartBus {
    private int index;

    public IntentCartBus(int index) {
        this.index = index;
    }
}
