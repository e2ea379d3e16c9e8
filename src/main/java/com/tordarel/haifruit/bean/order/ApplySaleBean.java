/*
 * Holds one row of values: an int logo, a name, the resion text and an int type. All four are read
 * and set through plain accessors, and the class has no parcelling.
 */
package com.tordarel.haifruit.bean.order;

public class ApplySaleBean {
    private int logo;
    private String name;
    private String resion;
    private int type;

    public ApplySaleBean() {
    }

    public int getLogo() {
        return logo;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResion() {
        return resion;
    }

    public void setResion(String resion) {
        this.resion = resion;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
