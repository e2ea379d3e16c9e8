/*
 * Integer codes 0 to 4 for the stages of a fruit delivery order, each labelled by its own comment.
 */
package com.tordarel.haifruit.bean.type;

public class FruitOrderType {
    public static final int WAIT_SEND_FRUIT = 0;//待配送
    public static final  int WAIT_GET_FRUIT = 1;//待收货
    public static final  int WAIT_SURE_FRUIT = 2;//待确认
    public static final  int USER_CACLE_FRUIT = 3;//订单取消
    public static final int REFUED_SEND_FRUIT = 4;//配送失败
}
