/*
 * Describes one line of an order: the orderId it belongs to, a quantity num, and the GoodsBean and
 * GoodsSizeBean it refers to. It is Parcelable so that OrderListBean can write a list of these
 * with writeTypedList and read them back through this CREATOR.
 */
package com.tordarel.haifruit.bean.order;

import android.os.Parcel;
import android.os.Parcelable;
import com.tordarel.haifruit.bean.tree.GoodsBean;
import com.tordarel.haifruit.bean.tree.GoodsSizeBean;

public class GoodsListBean implements Parcelable {
    private String orderId;
    /**
     * A plain int with no bounds check, so 0 or a negative value passes through unchanged.
     */
    private int num;
    private GoodsBean goods;
    private GoodsSizeBean goodsSize;

    public GoodsListBean() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public GoodsSizeBean getGoodsSize() {
        return goodsSize;
    }

    public void setGoodsSize(GoodsSizeBean goodsSize) {
        this.goodsSize = goodsSize;
    }

    /**
     * Reads orderId, num, goods and goodsSize in the order writeToParcel writes them. Each nested
     * bean is rebuilt with its own class loader and comes back null if it was written as null.
     */
    protected GoodsListBean(Parcel in) {
        orderId = in.readString();
        num = in.readInt();
        goods = in.readParcelable(GoodsBean.class.getClassLoader());
        goodsSize = in.readParcelable(GoodsSizeBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderId);
        dest.writeInt(num);
        dest.writeParcelable(goods, flags);
        dest.writeParcelable(goodsSize, flags);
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
