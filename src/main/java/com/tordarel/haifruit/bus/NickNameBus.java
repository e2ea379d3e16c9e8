/*
 * Immutable event carrying one nickname string, possibly null, fixed at construction.
 */
package com.tordarel.haifruit.bus;

public class NickNameBus {
    private String nickname;

    public NickNameBus(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }
}
