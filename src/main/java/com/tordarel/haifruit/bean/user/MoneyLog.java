/*
 * A single record with a text line, a time string, an int isAdd flag and two amounts, an int
 * integral and a double money. It is plain data with accessors and no parceling.
 */
package com.tordarel.haifruit.bean.user;

public class MoneyLog {
    private String log;
    private String publishTime;
    /**
     * An int rather than a boolean, so callers compare its value instead of testing it directly.
     */
    private int isAdd;
    private int integral;
    private double money;

    public MoneyLog() {
    }

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getIsAdd() {
        return isAdd;
    }

    public void setIsAdd(int isAdd) {
        this.isAdd = isAdd;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
