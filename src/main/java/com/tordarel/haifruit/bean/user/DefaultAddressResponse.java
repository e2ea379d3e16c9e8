/*
 * Single-object response carrying one AddressBean, not a list like AddressResponse.
 */
package com.tordarel.haifruit.bean.user;

import com.tordarel.haifruit.bean.BaseResponse;

public class DefaultAddressResponse extends BaseResponse<AddressBean> {
}
