/*
 * One footprint entry: a record id, the goods id and the GoodsBean itself, plus two client-side
 * flags, check and show. The class has accessors only and is not Parcelable.
 */
package com.tordarel.haifruit.bean.user;

import com.tordarel.haifruit.bean.tree.GoodsBean;

public class FootBean {
    private int id;
    private int goodsId;
    private GoodsBean goods;
    /**
     * Both booleans start false on construction and change only through their setters.
     */
    private boolean check;
    private boolean show;

    public FootBean() {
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

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
