/*
 * Binds BaseListResponse to TreeBean elements and adds no members of its own.
 */
package com.tordarel.haifruit.bean.tree;

import com.tordarel.haifruit.bean.BaseListResponse;

public class GoodsResponse extends BaseListResponse<TreeBean> {
}
