/*
 * Immutable event carrying one int type, fixed at construction and read with getType.
 */
package com.tordarel.haifruit.bus;

public class GoodsSizeBus {
    private int type;

    public GoodsSizeBus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
