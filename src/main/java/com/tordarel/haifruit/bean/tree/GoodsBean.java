/*
 * Describes one goods item: name, description, price, several image strings, season, packing, an
 * isOrganic int, origin and treeArea. It is the nested type inside GoodsInfoBean, TreeBean and
 * order.GoodsListBean, each of which writes it with writeParcelable and reads it with this class's
 * loader. FruitItemBean also holds one. Its twelve fields are parcelled by position, so
 * writeToParcel and the Parcel constructor must change together.
 */
package com.tordarel.haifruit.bean.tree;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsBean implements Parcelable {
    private int id;
    private String goodsName;
    private String goodsDesc;
    /**
     * The base price, as a double. GoodsSizeBean carries its own price for each size, and this
     * class does not relate the two.
     */
    private double goodsPrice;
    private String goodsLog;
    private String goodsImg;
    private String goodsInfoImg;
    private String season;
    private String packingMethod;
    /**
     * An int rather than a boolean, so it is parcelled with writeInt, whereas TreeBean's check
     * shows the byte form used for a real boolean.
     */
    private int isOrganic;
    private String placeOfOrigin;
    private String treeArea;

    /**
     * Fields start at 0 or null. Any string may stay null and still parcel, because writeString
     * accepts null.
     */
    public GoodsBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsLog() {
        return goodsLog;
    }

    public void setGoodsLog(String goodsLog) {
        this.goodsLog = goodsLog;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsInfoImg() {
        return goodsInfoImg;
    }

    public void setGoodsInfoImg(String goodsInfoImg) {
        this.goodsInfoImg = goodsInfoImg;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getPackingMethod() {
        return packingMethod;
    }

    public void setPackingMethod(String packingMethod) {
        this.packingMethod = packingMethod;
    }

    public int getIsOrganic() {
        return isOrganic;
    }

    public void setIsOrganic(int isOrganic) {
        this.isOrganic = isOrganic;
    }

    public String getPlaceOfOrigin() {
        return placeOfOrigin;
    }

    public void setPlaceOfOrigin(String placeOfOrigin) {
        this.placeOfOrigin = placeOfOrigin;
    }

    public String getTreeArea() {
        return treeArea;
    }

    public void setTreeArea(String treeArea) {
        this.treeArea = treeArea;
    }

    /**
     * Reads an int, two strings, the price double, five strings, the isOrganic int and two more
     * strings, the same sequence writeToParcel produces. A new field has to be inserted at the
     * same position in both methods.
     */
    protected GoodsBean(Parcel in) {
        id = in.readInt();
        goodsName = in.readString();
        goodsDesc = in.readString();
        goodsPrice = in.readDouble();
        goodsLog = in.readString();
        goodsImg = in.readString();
        goodsInfoImg = in.readString();
        season = in.readString();
        packingMethod = in.readString();
        isOrganic = in.readInt();
        placeOfOrigin = in.readString();
        treeArea = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(goodsName);
        dest.writeString(goodsDesc);
        dest.writeDouble(goodsPrice);
        dest.writeString(goodsLog);
        dest.writeString(goodsImg);
        dest.writeString(goodsInfoImg);
        dest.writeString(season);
        dest.writeString(packingMethod);
        dest.writeInt(isOrganic);
        dest.writeString(placeOfOrigin);
        dest.writeString(treeArea);
    }

    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel in) {
            return new GoodsBean(in);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };
}
