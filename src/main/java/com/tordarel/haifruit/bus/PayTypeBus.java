/*
 * Immutable event carrying one int type, fixed at construction and read with getType.
 */
package com.tordarel.haifruit.bus;

public class PayTypeBus {
    private int type;

    public PayTypeBus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
