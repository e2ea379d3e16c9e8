/*
 * Binds BaseList to EvaluteBean elements and adds no members of its own.
 */
package com.tordarel.haifruit.bean.tree;

import com.tordarel.haifruit.bean.BaseList;

public class EvaluteResponse extends BaseList<EvaluteBean> {
}
