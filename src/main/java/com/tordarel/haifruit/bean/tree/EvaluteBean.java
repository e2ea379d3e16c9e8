/*
 * Holds one evaluation: its User, three int scores, publishTime as text, content and an img
 * string. It parcels the nested User first, then the ints, then the strings, and the Parcel
 * constructor reads them back in that order. This lets GoodsInfoBean carry a typed list of these.
 */
package com.tordarel.haifruit.bean.tree;

import android.os.Parcel;
import android.os.Parcelable;
import com.tordarel.haifruit.bean.user.User;

public class EvaluteBean implements Parcelable {
    private User user;
    /**
     * The three score fields are plain ints with no range check, and any value that is set is
     * parcelled as it is.
     */
    private int goodsDescNum;
    private int goodsServerNum;
    private int goodsStarNum;
    /**
     * Kept as a String, unlike WishBean's long publishTime, so it is parcelled with writeString.
     */
    private String publishTime;
    private String content;
    private String img;

    public EvaluteBean() {
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getGoodsDescNum() {
        return goodsDescNum;
    }

    public void setGoodsDescNum(int goodsDescNum) {
        this.goodsDescNum = goodsDescNum;
    }

    public int getGoodsServerNum() {
        return goodsServerNum;
    }

    public void setGoodsServerNum(int goodsServerNum) {
        this.goodsServerNum = goodsServerNum;
    }

    public int getGoodsStarNum() {
        return goodsStarNum;
    }

    public void setGoodsStarNum(int goodsStarNum) {
        this.goodsStarNum = goodsStarNum;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * User is read first because writeToParcel writes it first. Moving it after the ints on one
     * side only would misalign every later field.
     */
    protected EvaluteBean(Parcel in) {
        user = in.readParcelable(User.class.getClassLoader());
        goodsDescNum = in.readInt();
        goodsServerNum = in.readInt();
        goodsStarNum = in.readInt();
        publishTime = in.readString();
        content = in.readString();
        img = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(user, flags);
        dest.writeInt(goodsDescNum);
        dest.writeInt(goodsServerNum);
        dest.writeInt(goodsStarNum);
        dest.writeString(publishTime);
        dest.writeString(content);
        dest.writeString(img);
    }

    /**
     * GoodsInfoBean's createTypedArrayList uses this to rebuild its evaluates list.
     */
    public static final Creator<EvaluteBean> CREATOR = new Creator<EvaluteBean>() {
        @Override
        public EvaluteBean createFromParcel(Parcel in) {
            return new EvaluteBean(in);
        }

        @Override
        public EvaluteBean[] newArray(int size) {
            return new EvaluteBean[size];
        }
    };
}
