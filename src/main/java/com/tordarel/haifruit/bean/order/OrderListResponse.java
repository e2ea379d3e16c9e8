/*
 * Binds BaseListResponse to OrderListBean elements and adds no members of its own.
 */
package com.tordarel.haifruit.bean.order;

import com.tordarel.haifruit.bean.BaseListResponse;

public class OrderListResponse extends BaseListResponse<OrderListBean> {
}
