/*
 * Holds four ints, namely id, goodsId, sizeId and fruitNum, and parcels them in that order so that
 * TreeBean can carry one inline. The Parcel constructor reads the same four ints in the same
 * order. Because all four are ints, reordering one side would not fail but would silently swap the
 * values.
 */
package com.tordarel.haifruit.bean.tree;

import android.os.Parcel;
import android.os.Parcelable;

public class SaleFruitBean implements Parcelable {
    private int id;
    private int goodsId;
    private int sizeId;
    /**
     * fruitNum has no bounds, so zero or a negative value is parcelled unchanged.
     */
    private int fruitNum;

    public SaleFruitBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getSizeId() {
        return sizeId;
    }

    public void setSizeId(int sizeId) {
        this.sizeId = sizeId;
    }

    public int getFruitNum() {
        return fruitNum;
    }

    public void setFruitNum(int fruitNum) {
        this.fruitNum = fruitNum;
    }

    protected SaleFruitBean(Parcel in) {
        id = in.readInt();
        goodsId = in.readInt();
        sizeId = in.readInt();
        fruitNum = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(goodsId);
        dest.writeInt(sizeId);
        dest.writeInt(fruitNum);
    }

    /**
     * TreeBean reads this type with readParcelable and SaleFruitBean's class loader, which is how
     * this CREATOR is found.
     */
    public static final Creator<SaleFruitBean> CREATOR = new Creator<SaleFruitBean>() {
        @Override
        public SaleFruitBean createFromParcel(Parcel in) {
            return new SaleFruitBean(in);
        }

        @Override
        public SaleFruitBean[] newArray(int size) {
            return new SaleFruitBean[size];
        }
    };
}
