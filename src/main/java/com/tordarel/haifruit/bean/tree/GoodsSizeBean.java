/*
 * Describes one size option of a goods item: id, price, image, sizeName, stock and giveIntegral,
 * plus the count and type fields that the class comment marks as client-side. All eight fields are
 * parcelled, the client-side ones included, so a chosen count survives a Parcel round trip.
 */
package com.tordarel.haifruit.bean.tree;

import android.os.Parcel;
import android.os.Parcelable;

/** count and type are client-side (count starts at 1). */
public class GoodsSizeBean implements Parcelable {
    private int id;
    private double price;
    private String goodsImg;
    private String sizeName;
    /**
     * stock and count are independent ints. Nothing here keeps count above zero or at or below
     * stock.
     */
    private int stock;
    private int giveIntegral;
    /**
     * The initialiser runs for both constructors, but the Parcel constructor then overwrites count
     * with the written value, so only the no-arg path keeps 1.
     */
    private int count = 1;
    private int type;

    public GoodsSizeBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getGiveIntegral() {
        return giveIntegral;
    }

    public void setGiveIntegral(int giveIntegral) {
        this.giveIntegral = giveIntegral;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reads an int, a double, two strings and then four ints, the same order writeToParcel uses.
     * TreeBean and GoodsInfoBean depend on this order when they rebuild size lists with
     * createTypedArrayList.
     */
    protected GoodsSizeBean(Parcel in) {
        id = in.readInt();
        price = in.readDouble();
        goodsImg = in.readString();
        sizeName = in.readString();
        stock = in.readInt();
        giveIntegral = in.readInt();
        count = in.readInt();
        type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeDouble(price);
        dest.writeString(goodsImg);
        dest.writeString(sizeName);
        dest.writeInt(stock);
        dest.writeInt(giveIntegral);
        dest.writeInt(count);
        dest.writeInt(type);
    }

    public static final Creator<GoodsSizeBean> CREATOR = new Creator<GoodsSizeBean>() {
        @Override
        public GoodsSizeBean createFromParcel(Parcel in) {
            return new GoodsSizeBean(in);
        }

        @Override
        public GoodsSizeBean[] newArray(int size) {
            return new GoodsSizeBean[size];
        }
    };
}
