package com.tordarel.haifruit.bean;

import java.util.List;

/** Envelope whose data is a plain JSON array. */
public class BaseListResponse<T> extends BaseResponse<List<T>> {
    private List<T> data;

    @Override
    public List<T> getData() {
        return data;
    }

    @Override
    public void setData(List<T> data) {
        this.data = data;
    }
}
