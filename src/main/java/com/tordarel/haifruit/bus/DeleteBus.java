/*
 * Holds one TreeBean, set through the constructor and replaceable through the setter.
 */
package com.tordarel.haifruit.bus;

import com.tordarel.haifruit.bean.tree.TreeBean;

public class DeleteBus {
    TreeBean orderBean;

    public TreeBean getOrderBean() {
        return orderBean;
    }

    public void setOrderBean(TreeBean orderBean) {
        this.orderBean = orderBean;
    }

    public DeleteBus(TreeBean orderBean) {
        this.orderBean = orderBean;
    }
}
