/*
 * Carries a picker row's name, province, pinyin and code, and works out the row's section from the
 * pinyin.
 */
package com.tordarel.haifruit.bean.city;

/** A row of the city picker; section is the first pinyin letter ("定"/"热" rows keep their label). */
public class City {
    private String name;
    private String province;
    private String pinyin;
    private String code;

    /**
     * The arguments run name, province, pinyin, code, unlike the name|pinyin|province|code order
     * of the lines DBManager reads.
     */
    public City(String name, String province, String pinyin, String code) {
        this.name = name;
        this.province = province;
        this.pinyin = pinyin;
        this.code = code;
    }

    public String getSection() {
        if (pinyin == null || pinyin.isEmpty()) return "#";
        char c = pinyin.charAt(0);
        // Example: pinyin "beijing" gives "B"; "热门城市" starts with 热 and returns the whole label;
        // "1abc" falls through to "#".
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) return String.valueOf(Character.toUpperCase(c));
        if (c == '定' || c == '热') return pinyin;
        return "#";
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
