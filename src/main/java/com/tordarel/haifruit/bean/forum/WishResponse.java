/*
 * Wraps a single WishBean so that it can be parcelled as one value. writeToParcel and the Parcel
 * constructor each move only that nested Parcelable, and the constructor uses WishBean's class
 * loader to rebuild it.
 */
package com.tordarel.haifruit.bean.forum;

import android.os.Parcel;
import android.os.Parcelable;

public class WishResponse implements Parcelable {
    private WishBean wish;

    public WishResponse() {
    }

    public WishBean getWish() {
        return wish;
    }

    public void setWish(WishBean wish) {
        this.wish = wish;
    }

    /**
     * A wish that was written as null is read back as null.
     */
    protected WishResponse(Parcel in) {
        wish = in.readParcelable(WishBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(wish, flags);
    }

    public static final Creator<WishResponse> CREATOR = new Creator<WishResponse>() {
        @Override
        public WishResponse createFromParcel(Parcel in) {
            return new WishResponse(in);
        }

        @Override
        public WishResponse[] newArray(int size) {
            return new WishResponse[size];
        }
    };
}
