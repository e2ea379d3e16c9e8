/*
 * Event holding a raw, untyped List given at construction; the reference is stored directly and
 * has no getter.
 */
package com.tordarel.haifruit.bus;

import java.util.List;

public class OrderBus {
    private List data;

    public OrderBus(List data) {
        this.data = data;
    }
}
