/*
 * Carries one goods entry keyed by goodsId and sizeId, with its own id, an isUp int and newPrice,
 * and parcels these as five primitives. The Parcel constructor reads int, int, int, int, double in
 * the order writeToParcel writes them. Its simple name matches order.GoodsListBean, so
 * OrderListBean refers to this type by its full name.
 */
package com.tordarel.haifruit.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

/** Special (seckill) goods entry. */
public class GoodsListBean implements Parcelable {
    private int id;
    private int goodsId;
    private int sizeId;
    private int isUp;
    /**
     * Parcelled with writeDouble and readDouble, so a value such as 9.9 comes back bit for bit the
     * same.
     */
    private double newPrice;

    public GoodsListBean() {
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

    public int getIsUp() {
        return isUp;
    }

    public void setIsUp(int isUp) {
        this.isUp = isUp;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }

    /**
     * Must stay in step with writeToParcel. All five values are read by position, and reading the
     * double out of turn would misassign it and every value after it.
     */
    protected GoodsListBean(Parcel in) {
        id = in.readInt();
        goodsId = in.readInt();
        sizeId = in.readInt();
        isUp = in.readInt();
        newPrice = in.readDouble();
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
        dest.writeInt(isUp);
        dest.writeDouble(newPrice);
    }

    public static final Creator<GoodsListBean> CREATOR = new Creator<GoodsListBean>() {
        @Override
        public GoodsListBean createFromParcel(Parcel in) {
            return new GoodsListBean(in);
        }

        @Override
        public GoodsListBean[] newArray(int size) {
            return new GoodsListBean[size];
        }
    };
}
