/*
 * Order kind codes 1 to 5, one per constant; 0 is not assigned.
 */
package com.tordarel.haifruit.bean.type;

public class OrderType {

    public static final  int ORDER_USUAL = 1;
    public static final  int ORDER_SECKILL = 2;
    public static final  int ORDER_GROUP  = 3;
    public static final  int ORDER_TREE = 4;
    public static final int ORDER_HELP = 5;

}
