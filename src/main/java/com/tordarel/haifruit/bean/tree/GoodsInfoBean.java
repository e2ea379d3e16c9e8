/*
 * Gathers the data for a goods detail: the GoodsBean, its list of GoodsSizeBean options, its
 * EvaluteBean list and an isCollect int. Both lists travel with writeTypedList and come back
 * through each element type's CREATOR, so no class loader is needed for them here.
 */
package com.tordarel.haifruit.bean.tree;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class GoodsInfoBean implements Parcelable {
    private GoodsBean shopGoods;
    private List<GoodsSizeBean> goodsSize;
    private List<EvaluteBean> evaluates;
    /**
     * Stored and parcelled as a plain int, and this class gives it no meaning.
     */
    private int isCollect;

    public GoodsInfoBean() {
    }

    public GoodsBean getShopGoods() {
        return shopGoods;
    }

    public void setShopGoods(GoodsBean shopGoods) {
        this.shopGoods = shopGoods;
    }

    public List<GoodsSizeBean> getGoodsSize() {
        return goodsSize;
    }

    public void setGoodsSize(List<GoodsSizeBean> goodsSize) {
        this.goodsSize = goodsSize;
    }

    public List<EvaluteBean> getEvaluates() {
        return evaluates;
    }

    public void setEvaluates(List<EvaluteBean> evaluates) {
        this.evaluates = evaluates;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * Both sides use the order shopGoods, sizes, evaluates, isCollect. A list written as null
     * reads back as null, so callers cannot count on getting an empty list.
     */
    protected GoodsInfoBean(Parcel in) {
        shopGoods = in.readParcelable(GoodsBean.class.getClassLoader());
        goodsSize = in.createTypedArrayList(GoodsSizeBean.CREATOR);
        evaluates = in.createTypedArrayList(EvaluteBean.CREATOR);
        isCollect = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(shopGoods, flags);
        dest.writeTypedList(goodsSize);
        dest.writeTypedList(evaluates);
        dest.writeInt(isCollect);
    }

    public static final Creator<GoodsInfoBean> CREATOR = new Creator<GoodsInfoBean>() {
        @Override
        public GoodsInfoBean createFromParcel(Parcel in) {
            return new GoodsInfoBean(in);
        }

        @Override
        public GoodsInfoBean[] newArray(int size) {
            return new GoodsInfoBean[size];
        }
    };
}
