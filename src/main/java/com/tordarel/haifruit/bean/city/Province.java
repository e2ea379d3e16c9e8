/*
 * Top level of the region tree: a province id and name with its CityBean list, each city holding
 * its areas.
 */
package com.tordarel.haifruit.bean.city;

import java.util.List;

public class Province {
    private int id;
    private String province_name;
    /**
     * cityList is null until set, so a province without cities must be checked before iterating.
     */
    private List<CityBean> cityList;

    public Province() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }
}
