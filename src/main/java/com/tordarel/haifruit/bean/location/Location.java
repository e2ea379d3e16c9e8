/*
 * Copies the address parts of a Baidu BDLocation into a plain bean, whose getters and setters then
 * expose each field.
 */
package com.tordarel.haifruit.bean.location;

import com.baidu.location.BDLocation;

/** A location fix as cached in preferences (JSON). */
public class Location {
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNumber;
    /**
     * getInstance does not fill this field, so it stays 0 until setMillTime is called.
     */
    private long millTime;

    public Location() {
    }

    /**
     * Builds a Location from bd's province, city, district, street and street number. A null bd
     * yields null rather than an empty Location, so callers must check the result. millTime is
     * left at 0.
     */
    public static Location getInstance(BDLocation bd) {
        if (bd == null) return null;
        Location l = new Location();
        l.province = bd.getProvince();
        l.city = bd.getCity();
        l.district = bd.getDistrict();
        l.street = bd.getStreet();
        l.streetNumber = bd.getStreetNumber();
        return l;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public long getMillTime() {
        return millTime;
    }

    public void setMillTime(long millTime) {
        this.millTime = millTime;
    }
}
