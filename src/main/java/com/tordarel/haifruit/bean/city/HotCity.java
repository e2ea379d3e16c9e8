/*
 * Fixes pinyin to the 热门城市 label, so getSection returns that label.
 */
package com.tordarel.haifruit.bean.city;

public class HotCity extends City {
    public HotCity(String name, String province, String code) {
        super(name, province, "热门城市", code);
    }
}
