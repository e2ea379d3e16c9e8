/*
 * Seven consecutive order status codes, 0 to 6; they are a separate set from the 0 to 10 codes in
 * PayStatus.
 */
package com.tordarel.haifruit.bean.type;

public class OrderStatus {
    public static final int ALL_ORDER = 0;
    public static final int PAY_ORDER = 1;
    public static final int SEND_ORDER = 2;
    public static final int TAKE_ORDER = 3;
    public static final int EVALUTE_ORDER = 4;
    public static final int COMPLETE_ORDER = 5;
    public static final int SALE_ORDER = 6;
}
