/*
 * Groups footprint entries under one date string. The list is the reference given to setList and
 * stays null until that call.
 */
package com.tordarel.haifruit.bean.user;

import java.util.List;

/** One day of footprints, built on the client. */
public class FootResponse {
    private String date;
    private List<FootBean> list;

    public FootResponse() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<FootBean> getList() {
        return list;
    }

    public void setList(List<FootBean> list) {
        this.list = list;
    }
}
