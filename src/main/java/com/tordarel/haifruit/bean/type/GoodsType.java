/*
 * Integer codes 1 to 3 distinguishing three kinds of goods.
 */
package com.tordarel.haifruit.bean.type;

public class GoodsType {

    public static final int GOODS = 1;
    public static final int TREE = 2;
    public static final int PLATFORM = 3;

}
