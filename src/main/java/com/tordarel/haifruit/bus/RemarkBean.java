/*
 * Immutable holder of one remark string, set in the constructor and read with getRemark.
 */
package com.tordarel.haifruit.bus;

public class RemarkBean {
    private String remark;

    public RemarkBean(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
}
