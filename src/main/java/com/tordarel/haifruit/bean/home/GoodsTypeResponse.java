/*
 * Binds BaseListResponse to GoodsType elements and adds no members of its own.
 */
package com.tordarel.haifruit.bean.home;

import com.tordarel.haifruit.bean.BaseListResponse;

public class GoodsTypeResponse extends BaseListResponse<GoodsType> {
}
