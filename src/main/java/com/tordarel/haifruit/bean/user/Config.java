/*
 * Holds one string value, null until set, behind a plain getter and setter.
 */
package com.tordarel.haifruit.bean.user;

public class Config {
    private String value;

    public Config() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
