/*
 * Single-object response whose payload is one UserBean.
 */
package com.tordarel.haifruit.bean.user;

import com.tordarel.haifruit.bean.BaseResponse;

public class UserResponse extends BaseResponse<UserBean> {
}
