/*
 * Wraps the list of recommended TreeBean entries under the goods field, and is not Parcelable.
 */
package com.tordarel.haifruit.bean.tree;

import java.util.List;

public class RecommendTree {
    private List<TreeBean> goods;

    public RecommendTree() {
    }

    public List<TreeBean> getGoods() {
        return goods;
    }

    public void setGoods(List<TreeBean> goods) {
        this.goods = goods;
    }
}
