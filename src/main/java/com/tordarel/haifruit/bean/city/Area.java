/*
 * Innermost level of the region tree: an id and a name, held in the area list of a CityBean.
 */
package com.tordarel.haifruit.bean.city;

public class Area {
    private int id;
    private String area_name;

    public Area() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }
}
