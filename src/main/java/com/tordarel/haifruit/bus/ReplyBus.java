/*
 * Event holding one content string set at construction; the class exposes no getter for it.
 */
package com.tordarel.haifruit.bus;

public class ReplyBus {
    private String content;

    public ReplyBus(String content) {
        this.content = content;
    }
}
