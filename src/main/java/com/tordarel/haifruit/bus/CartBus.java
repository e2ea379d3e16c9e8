/*
 * Holds a TreeBean together with an isAdd flag, both readable and replaceable. The one-argument
 * constructor leaves isAdd at false, the Java default for a boolean field.
 */
package com.tordarel.haifruit.bus;

import com.tordarel.haifruit.bean.tree.TreeBean;

public class CartBus {
    private TreeBean bean;
    private boolean isAdd;

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public CartBus(TreeBean bean, boolean isAdd) {
        this.bean = bean;
        this.isAdd = isAdd;
    }

    public CartBus(TreeBean bean) {
        this.bean = bean;
    }

    public TreeBean getBean() {
        return bean;
    }

    public void setBean(TreeBean bean) {
        this.bean = bean;
    }

}
