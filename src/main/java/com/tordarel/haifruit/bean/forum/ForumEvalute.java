/*
 * Parcelable pair of one WishBean and a list of WishBeans, so it can be passed in an Intent or a
 * Bundle.
 */
package com.tordarel.haifruit.bean.forum;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class ForumEvalute implements Parcelable {
    private WishBean oneLevel;
    private List<WishBean> twoLevel;

    public ForumEvalute() {
    }

    public WishBean getOneLevel() {
        return oneLevel;
    }

    public void setOneLevel(WishBean oneLevel) {
        this.oneLevel = oneLevel;
    }

    public List<WishBean> getTwoLevel() {
        return twoLevel;
    }

    public void setTwoLevel(List<WishBean> twoLevel) {
        this.twoLevel = twoLevel;
    }

    /**
     * Reads in the order writeToParcel writes, oneLevel then twoLevel; changing one order without
     * the other breaks the read.
     */
    protected ForumEvalute(Parcel in) {
        oneLevel = in.readParcelable(WishBean.class.getClassLoader());
        // A null list written by writeTypedList comes back as null, not as an empty list.
        twoLevel = in.createTypedArrayList(WishBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(oneLevel, flags);
        dest.writeTypedList(twoLevel);
    }

    public static final Creator<ForumEvalute> CREATOR = new Creator<ForumEvalute>() {
        @Override
        public ForumEvalute createFromParcel(Parcel in) {
            return new ForumEvalute(in);
        }

        @Override
        public ForumEvalute[] newArray(int size) {
            return new ForumEvalute[size];
        }
    };
}
