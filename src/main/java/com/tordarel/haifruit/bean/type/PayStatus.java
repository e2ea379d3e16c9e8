/*
 * Eleven consecutive status codes, 0 to 10, covering payment, shipping, review, cancellation,
 * refund and after-sale, with getStatus turning a code into its label.
 */
package com.tordarel.haifruit.bean.type;

public class PayStatus {
    public static final int ORDER_NOPAY = 0;
    public static final int ORDER_PAYED = 1;
    public static final int ORDER_SEND = 2;
    public static final int ORDER_SURE = 3;
    public static final int ORDER_NOEVALUTE = 4;
    public static final int ORDER_EVALUTE = 5;
    public static final int ORDER_SALESRETURN = 6;
    public static final int ORDER_CANCLE = 7;
    public static final int ORDER_REFUND = 8;
    public static final int ORDER_SALE_SUCESS = 9;
    public static final int ORDER_SALE_FAIL = 10;


    /**
     * Maps a status code to its display text. 2 and 3 share a label, as do 4 and 5. Codes with no
     * branch return an empty string.
     */
    public static String getStatus(int code){
        String name = "";
        // Each branch compares against the named constant, so labels follow the constants' values;
        // the else-if chain stops at the first match, and as the codes are distinct at most one
        // label is set.
        if (code == ORDER_NOPAY){
            name = "待付款";
        }else if (code == ORDER_PAYED){
            name = "待发货";
        } else if (code == ORDER_SEND){
            name = "待收货";
        }else if (code == ORDER_SURE){
            name = "待收货";
        }else if (code == ORDER_NOEVALUTE){
            name = "交易成功";
        }else if (code == ORDER_EVALUTE){
            name = "交易成功";
        }else if (code == ORDER_SALESRETURN){
            name = "售后中";
        }else if (code == ORDER_CANCLE){
            name = "已取消";
        }else if (code == ORDER_REFUND){
            name = "已退款";
        }else if (code == ORDER_SALE_SUCESS){
            name = "售后成功";
        }else if (code == ORDER_SALE_FAIL){
            // Code 10 is the highest handled, so getStatus(11) leaves name empty.
            name = "售后失败";
        }
        return name;
    }
}
