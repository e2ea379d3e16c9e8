package com.tordarel.haifruit.bean.user;

import com.tordarel.haifruit.bean.BaseResponse;

/**
 * 偏好配置接口
 */
public class ConfigResponse extends BaseResponse<Config> {
}
