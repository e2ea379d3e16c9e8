/*
 * Binds BaseListResponse to WishResponse elements and adds no members of its own.
 */
package com.tordarel.haifruit.bean.forum;

import com.tordarel.haifruit.bean.BaseListResponse;

public class ForumResponse extends BaseListResponse<WishResponse> {
}
