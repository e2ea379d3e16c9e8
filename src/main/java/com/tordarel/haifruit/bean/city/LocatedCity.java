/*
 * Fixes pinyin to the 定位城市 label, which getSection returns whole.
 */
package com.tordarel.haifruit.bean.city;

public class LocatedCity extends City {
    public LocatedCity(String name, String province, String code) {
        super(name, province, "定位城市", code);
    }
}
