/*
 * Generic reply holder: code and msg sit beside a payload whose type each subclass or callback
 * fixes through T.
 */
package com.tordarel.haifruit.bean;

/** Server envelope {"code":1000,"msg":"..","data":..}. */
public class BaseResponse<T> {
    /**
     * Held as a long, so a numeric code wider than an int still fits.
     */
    private long code;
    private String msg;
    private T data;

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
