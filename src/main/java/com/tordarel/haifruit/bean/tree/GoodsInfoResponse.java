/*
 * Binds BaseResponse to a single GoodsInfoBean and adds no members of its own.
 */
package com.tordarel.haifruit.bean.tree;

import com.tordarel.haifruit.bean.BaseResponse;

public class GoodsInfoResponse extends BaseResponse<GoodsInfoBean> {
}
