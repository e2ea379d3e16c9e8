/*
 * Binds the generic list response to AddressBean items as a concrete class.
 */
package com.tordarel.haifruit.bean.user;

import com.tordarel.haifruit.bean.BaseListResponse;

public class AddressResponse extends BaseListResponse<AddressBean> {
}
