/*
 * Middle level of the region tree: a city's id and name with its list of Area entries, itself held
 * in a Province's city list.
 */
package com.tordarel.haifruit.bean.city;

import java.util.List;

public class CityBean {
    private int id;
    private String city_name;
    /**
     * areaList stays null until set, so callers walking it must check first.
     */
    private List<Area> areaList;

    public CityBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public List<Area> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<Area> areaList) {
        this.areaList = areaList;
    }
}
