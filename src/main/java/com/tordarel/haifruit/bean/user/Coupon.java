/*
 * Describes one coupon: an id, a name, two double amounts, an end time as a long and an int. It is
 * parcelled field by field in the order int, string, double, double, long, int. The Parcel
 * constructor must mirror writeToParcel exactly, and CREATOR rebuilds instances for the platform.
 */
package com.tordarel.haifruit.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public class Coupon implements Parcelable {
    private int id;
    private String couponName;
    private double discount;
    private double fullPrice;
    /**
     * Kept as a raw long with no conversion here, so its unit is whatever the producer used.
     */
    private long endTime;
    private int integral;

    public Coupon() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public double getFullPrice() {
        return fullPrice;
    }

    public void setFullPrice(double fullPrice) {
        this.fullPrice = fullPrice;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    /**
     * Reading a double where a long was written, or swapping discount and fullPrice, would
     * silently corrupt those values and every field after them. Keep this sequence aligned with
     * writeToParcel.
     */
    protected Coupon(Parcel in) {
        id = in.readInt();
        couponName = in.readString();
        discount = in.readDouble();
        fullPrice = in.readDouble();
        endTime = in.readLong();
        integral = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(couponName);
        dest.writeDouble(discount);
        dest.writeDouble(fullPrice);
        dest.writeLong(endTime);
        dest.writeInt(integral);
    }

    /**
     * Looked up by name when unparcelling; each created Coupon reads its fields through the
     * protected constructor above.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
