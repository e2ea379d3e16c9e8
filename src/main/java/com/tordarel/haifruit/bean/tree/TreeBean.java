/*
 * Represents one goods entry as carried by the GoodsResponse, CollectResponse and RecommendTree
 * lists: cartId, goodsNum, a check flag, type, newPrice, the GoodsBean, its size list and an
 * optional SaleFruitBean. It parcels the primitives first and the nested beans after, and the
 * Parcel constructor reads them back in exactly that sequence.
 */
package com.tordarel.haifruit.bean.tree;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class TreeBean implements Parcelable {
    private int cartId;
    private int goodsNum;
    /**
     * Sent as a byte, 1 for true and 0 for false, and read back as true for any non-zero byte.
     */
    private boolean check;
    private int type;
    private double newPrice;
    private GoodsBean goods;
    /**
     * The sizes for this entry. They are written with writeTypedList, so a null list comes back as
     * null.
     */
    private List<GoodsSizeBean> goodsSize;
    /**
     * Optional: writeParcelable records a null, and the constructor restores it as null.
     */
    private SaleFruitBean saleFruit;

    public TreeBean() {
    }

    public int getCartId() {
        return cartId;
    }

    public void setCartId(int cartId) {
        this.cartId = cartId;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public List<GoodsSizeBean> getGoodsSize() {
        return goodsSize;
    }

    public void setGoodsSize(List<GoodsSizeBean> goodsSize) {
        this.goodsSize = goodsSize;
    }

    public SaleFruitBean getSaleFruit() {
        return saleFruit;
    }

    public void setSaleFruit(SaleFruitBean saleFruit) {
        this.saleFruit = saleFruit;
    }

    /**
     * Mirrors writeToParcel: two ints, the check byte, another int and the newPrice double, then
     * goods, the size list and saleFruit. Each nested bean is rebuilt with its own class loader or
     * CREATOR.
     */
    protected TreeBean(Parcel in) {
        cartId = in.readInt();
        goodsNum = in.readInt();
        check = in.readByte() != 0;
        type = in.readInt();
        newPrice = in.readDouble();
        goods = in.readParcelable(GoodsBean.class.getClassLoader());
        goodsSize = in.createTypedArrayList(GoodsSizeBean.CREATOR);
        saleFruit = in.readParcelable(SaleFruitBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cartId);
        dest.writeInt(goodsNum);
        dest.writeByte((byte) (check ? 1 : 0));
        dest.writeInt(type);
        dest.writeDouble(newPrice);
        dest.writeParcelable(goods, flags);
        dest.writeTypedList(goodsSize);
        dest.writeParcelable(saleFruit, flags);
    }

    public static final Creator<TreeBean> CREATOR = new Creator<TreeBean>() {
        @Override
        public TreeBean createFromParcel(Parcel in) {
            return new TreeBean(in);
        }

        @Override
        public TreeBean[] newArray(int size) {
            return new TreeBean[size];
        }
    };
}
