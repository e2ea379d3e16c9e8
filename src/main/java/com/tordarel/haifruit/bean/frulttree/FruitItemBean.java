/*
 * Pairs one GoodsBean with the GoodsSizeBean chosen for it. It is a plain holder with no
 * parcelling, unlike the two types it contains.
 */
package com.tordarel.haifruit.bean.frulttree;

import com.tordarel.haifruit.bean.tree.GoodsBean;
import com.tordarel.haifruit.bean.tree.GoodsSizeBean;

public class FruitItemBean {
    private GoodsBean goods;
    private GoodsSizeBean goodsSize;

    public FruitItemBean() {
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
}
