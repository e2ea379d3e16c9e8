/*
 * Holds a shipment tracking result: seven scalar fields kept as strings, including state and
 * status, plus a list of LogisticsBean entries, with getters, setters and Parcelable support.
 * Because state and status are strings, callers compare text rather than numbers. writeToParcel
 * and the Parcel constructor move the seven strings and then the list in one fixed order, and
 * CREATOR rebuilds instances through that constructor.
 */
package com.tordarel.haifruit.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TradeBean implements Parcelable {


    /**
     * com : shentong
     * ischeck : 1
     * condition : F00
     * nu : 快递单号
     * state : 3
     * message : ok
     * status : 200
     * data : [{"time":"...","context":"...","ftime":"..."}]
     */

    private String com;
    private String ischeck;
    private String condition;
    private String nu;
    private String state;
    private String message;
    private String status;
    private List<LogisticsBean> data;

    public String getCom() {
        return com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getIscheck() {
        return ischeck;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getNu() {
        return nu;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<LogisticsBean> getData() {
        return data;
    }

    public void setData(List<LogisticsBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so zero is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match TradeBean(Parcel) exactly, with the list written last;
        // swapping two writes would silently swap those fields on the reading side.
        dest.writeString(this.com);
        dest.writeString(this.ischeck);
        dest.writeString(this.condition);
        dest.writeString(this.nu);
        dest.writeString(this.state);
        dest.writeString(this.message);
        dest.writeString(this.status);
        // writeTypedList writes each element through its own writeToParcel without class names, so
        // LogisticsBean must be Parcelable, and a null list is written as a null marker.
        dest.writeTypedList(this.data);
    }

    /**
     * No-argument constructor for code that fills fields through the setters.
     */
    public TradeBean() {
    }

    protected TradeBean(Parcel in) {
        this.com = in.readString();
        this.ischeck = in.readString();
        this.condition = in.readString();
        this.nu = in.readString();
        this.state = in.readString();
        this.message = in.readString();
        this.status = in.readString();
        // createTypedArrayList rebuilds each element with LogisticsBean.CREATOR and returns null
        // when a null list was written, so data can be null after unparcelling.
        this.data = in.createTypedArrayList(LogisticsBean.CREATOR);
    }

    public static final Parcelable.Creator<TradeBean> CREATOR = new Parcelable.Creator<TradeBean>() {
        @Override
        public TradeBean createFromParcel(Parcel source) {
            return new TradeBean(source);
        }

        @Override
        public TradeBean[] newArray(int size) {
            return new TradeBean[size];
        }
    };
}
