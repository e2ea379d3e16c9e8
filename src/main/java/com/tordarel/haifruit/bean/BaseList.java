/*
 * Typed envelope for paged replies, used by response classes such as BankListResponse.
 */
package com.tordarel.haifruit.bean;

import java.util.List;

/** Envelope whose data is a page {"records":[..],"total":n}. */
public class BaseList<T> extends BaseResponse<BaseList.Page<T>> {
    /**
     * Shadows the data field of BaseResponse; the overrides below read and write only this one.
     */
    private Page<T> data;

    @Override
    public Page<T> getData() {
        return data;
    }

    @Override
    public void setData(Page<T> data) {
        this.data = data;
    }

    /**
     * records stays null if nothing sets it, so callers must check before iterating.
     */
    public static class Page<T> {
        private List<T> records;
        private int total;

        public List<T> getRecords() {
            return records;
        }

        public void setRecords(List<T> records) {
            this.records = records;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
