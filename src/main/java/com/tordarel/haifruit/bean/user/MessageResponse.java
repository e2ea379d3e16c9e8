/*
 * List response whose items are SysMessage entries, each of them Parcelable.
 */
package com.tordarel.haifruit.bean.user;

import com.tordarel.haifruit.bean.BaseListResponse;

public class MessageResponse extends BaseListResponse<SysMessage> {
}
