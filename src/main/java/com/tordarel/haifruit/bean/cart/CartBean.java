/*
 * Cart contents from CartAPI.getCartList: a single list of TreeBean lines, null until set.
 */
package com.tordarel.haifruit.bean.cart;

import com.tordarel.haifruit.bean.tree.TreeBean;
import java.util.List;

public class CartBean {
    private List<TreeBean> goodsSizeVoList;

    public CartBean() {
    }

    public List<TreeBean> getGoodsSizeVoList() {
        return goodsSizeVoList;
    }

    public void setGoodsSizeVoList(List<TreeBean> goodsSizeVoList) {
        this.goodsSizeVoList = goodsSizeVoList;
    }
}
