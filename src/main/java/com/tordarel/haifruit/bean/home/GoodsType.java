/*
 * Describes one goods category by typeName and rank, with a boolean check flag that starts false
 * in a new instance. Unlike most of the beans here, it is not Parcelable.
 */
package com.tordarel.haifruit.bean.home;

public class GoodsType {
    private String typeName;
    private int rank;
    private boolean check;

    public GoodsType() {
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
