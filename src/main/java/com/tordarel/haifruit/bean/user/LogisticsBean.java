/*
 * Holds one tracking step as three strings: time, context text and ftime. They are parcelled in
 * that order and nothing is parsed, so each string, null included, passes through as given.
 */
package com.tordarel.haifruit.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public class LogisticsBean implements Parcelable {
    private String time;
    private String context;
    private String ftime;

    public LogisticsBean() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getFtime() {
        return ftime;
    }

    public void setFtime(String ftime) {
        this.ftime = ftime;
    }

    /**
     * The order must match writeToParcel: time, context, ftime. Swapping two reads here swaps
     * their values on the receiving side without any error.
     */
    protected LogisticsBean(Parcel in) {
        time = in.readString();
        context = in.readString();
        ftime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeString(context);
        dest.writeString(ftime);
    }

    public static final Creator<LogisticsBean> CREATOR = new Creator<LogisticsBean>() {
        @Override
        public LogisticsBean createFromParcel(Parcel in) {
            return new LogisticsBean(in);
        }

        @Override
        public LogisticsBean[] newArray(int size) {
            return new LogisticsBean[size];
        }
    };
}
