/*
 * Binds BaseList to TreeBean elements and adds no members of its own.
 */
package com.tordarel.haifruit.bean.tree;

import com.tordarel.haifruit.bean.BaseList;

public class CollectResponse extends BaseList<TreeBean> {
}
