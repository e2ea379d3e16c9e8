/*
 * Single-object response type whose payload is one Auth instance.
 */
package com.tordarel.haifruit.bean.user;

import com.tordarel.haifruit.bean.BaseResponse;

public class AuthResponse extends BaseResponse<Auth> {
}
