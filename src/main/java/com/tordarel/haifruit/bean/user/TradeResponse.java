/*
 * Single-object response whose payload is one TradeBean tracking result.
 */
package com.tordarel.haifruit.bean.user;

import com.tordarel.haifruit.bean.BaseResponse;

public class TradeResponse extends BaseResponse<TradeBean> {
}
