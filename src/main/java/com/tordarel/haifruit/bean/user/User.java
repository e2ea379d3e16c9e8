/*
 * Profile data for one account: nickname, an int gender, phone, a head image string and two double
 * balances. It is parcelled so it can be handed between screens, and writeToParcel and the Parcel
 * constructor share one fixed order: string, int, string, string, double, double. CREATOR rebuilds
 * instances through that constructor.
 */
package com.tordarel.haifruit.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {
    private String nickName;
    /**
     * A raw int; this class attaches no meaning to any particular value.
     */
    private int gender;
    private String phone;
    private String headImg;
    /**
     * Both balances are doubles, so arithmetic on them can pick up binary rounding error, such as
     * 0.1 + 0.2 giving 0.30000000000000004.
     */
    private double account;
    private double integralAccount;

    public User() {
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public double getAccount() {
        return account;
    }

    public void setAccount(double account) {
        this.account = account;
    }

    public double getIntegralAccount() {
        return integralAccount;
    }

    public void setIntegralAccount(double integralAccount) {
        this.integralAccount = integralAccount;
    }

    /**
     * Mirrors writeToParcel step by step. Reading gender before nickName, for instance, would take
     * an int from where a string was written and misalign every field that follows.
     */
    protected User(Parcel in) {
        nickName = in.readString();
        gender = in.readInt();
        phone = in.readString();
        headImg = in.readString();
        account = in.readDouble();
        integralAccount = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickName);
        dest.writeInt(gender);
        dest.writeString(phone);
        dest.writeString(headImg);
        dest.writeDouble(account);
        dest.writeDouble(integralAccount);
    }

    /**
     * Used by the platform to turn a Parcel back into a User, and to size arrays of them.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
