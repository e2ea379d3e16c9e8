/*
 * Payment method codes 0 to 2 and style, which returns the method's label; any other code returns
 * the unpaid default set first.
 */
package com.tordarel.haifruit.bean.type;

public class PayType {

    public static final int ALIPAY = 0;
    public static final int WECHAT = 1;
    public static final int BALANCE = 2;
    public static String style(int type){
        String name = "未支付";
        if (type == ALIPAY){
            name  = "支付宝";
        }else if(type == WECHAT){
            name = "微信";
        }else if (type == BALANCE){
            name = "余额";
        }
        return name;
    }

}
