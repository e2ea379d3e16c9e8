/*
 * Holds one order: its identifiers, status, fee and price, its goods lines, and an optional
 * special entry. Nested beans are parcelled inline, so a whole order crosses a Parcel in one
 * writeToParcel call and one constructor call, and both must keep the same field order.
 */
package com.tordarel.haifruit.bean.order;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class OrderListBean implements Parcelable {
    private String id;
    private String orderNum;
    private String createTime;
    private int status;
    /**
     * distributionFee and orderPrice are stored separately. Nothing here adds them up or checks
     * orderPrice against goodsList.
     */
    private double distributionFee;
    private double orderPrice;
    /**
     * The element type is order.GoodsListBean from this package, which the simple name resolves
     * to.
     */
    private List<GoodsListBean> goodsList;
    /**
     * Written with its full name because goods.GoodsListBean shares a simple name with the
     * same-package type used for goodsList.
     */
    private com.tordarel.haifruit.bean.goods.GoodsListBean specialGoods;

    public OrderListBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getDistributionFee() {
        return distributionFee;
    }

    public void setDistributionFee(double distributionFee) {
        this.distributionFee = distributionFee;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public com.tordarel.haifruit.bean.goods.GoodsListBean getSpecialGoods() {
        return specialGoods;
    }

    public void setSpecialGoods(com.tordarel.haifruit.bean.goods.GoodsListBean specialGoods) {
        this.specialGoods = specialGoods;
    }

    protected OrderListBean(Parcel in) {
        id = in.readString();
        orderNum = in.readString();
        createTime = in.readString();
        status = in.readInt();
        distributionFee = in.readDouble();
        orderPrice = in.readDouble();
        // createTypedArrayList pairs with writeTypedList and needs the element's CREATOR. A list
        // written as null comes back as null, not as an empty list.
        goodsList = in.createTypedArrayList(GoodsListBean.CREATOR);
        // Read last to match its position in writeToParcel. The goods.GoodsListBean class loader
        // selects the right one of the two classes that share this name.
        specialGoods = in.readParcelable(com.tordarel.haifruit.bean.goods.GoodsListBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(orderNum);
        dest.writeString(createTime);
        dest.writeInt(status);
        dest.writeDouble(distributionFee);
        dest.writeDouble(orderPrice);
        dest.writeTypedList(goodsList);
        dest.writeParcelable(specialGoods, flags);
    }

    public static final Creator<OrderListBean> CREATOR = new Creator<OrderListBean>() {
        @Override
        public OrderListBean createFromParcel(Parcel in) {
            return new OrderListBean(in);
        }

        @Override
        public OrderListBean[] newArray(int size) {
            return new OrderListBean[size];
        }
    };
}
