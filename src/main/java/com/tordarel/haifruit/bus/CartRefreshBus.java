package com.tordarel.haifruit.bus;

/**
 * 描述：刷新购物车页面数据
 */

public class CartRefreshBus {
}
