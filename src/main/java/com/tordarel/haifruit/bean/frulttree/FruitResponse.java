/*
 * Binds BaseResponse to a single FruitItemBean and adds no members of its own.
 */
package com.tordarel.haifruit.bean.frulttree;

import com.tordarel.haifruit.bean.BaseResponse;

public class FruitResponse extends BaseResponse<FruitItemBean> {
}
