/*
 * Bundles an int type and a name into a Parcelable. The Parcel constructor reads the int and then
 * the string, the order writeToParcel writes them, and CREATOR hands that constructor to the
 * framework.
 */
package com.tordarel.haifruit.bean.params;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeFrultParams implements Parcelable {
    private int type;
    private String name;

    public HomeFrultParams() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A name written as null reads back as null. The int type has no null form and defaults to 0
     * in the no-arg constructor.
     */
    protected HomeFrultParams(Parcel in) {
        type = in.readInt();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(name);
    }

    public static final Creator<HomeFrultParams> CREATOR = new Creator<HomeFrultParams>() {
        @Override
        public HomeFrultParams createFromParcel(Parcel in) {
            return new HomeFrultParams(in);
        }

        @Override
        public HomeFrultParams[] newArray(int size) {
            return new HomeFrultParams[size];
        }
    };
}
