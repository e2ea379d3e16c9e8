/*
 * Immutable event holding one int id, fixed in the constructor and read through getId.
 */
package com.tordarel.haifruit.bus;

public class DelBankBus {
    private int id;

    public DelBankBus(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
