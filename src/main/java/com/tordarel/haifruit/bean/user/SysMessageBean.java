/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so every instance round-trips as an empty object. A field added here must be written in
 * writeToParcel and read in the constructor in the same order.
 */
package com.tordarel.haifruit.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public class SysMessageBean implements Parcelable {

    public SysMessageBean() {
    }

    protected SysMessageBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SysMessageBean> CREATOR = new Creator<SysMessageBean>() {
        @Override
        public SysMessageBean createFromParcel(Parcel in) {
            return new SysMessageBean(in);
        }

        @Override
        public SysMessageBean[] newArray(int size) {
            return new SysMessageBean[size];
        }
    };
}
