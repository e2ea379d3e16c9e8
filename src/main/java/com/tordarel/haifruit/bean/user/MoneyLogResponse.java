/*
 * Concrete BaseList of MoneyLog items, usable as a typed class.
 */
package com.tordarel.haifruit.bean.user;

import com.tordarel.haifruit.bean.BaseList;

public class MoneyLogResponse extends BaseList<MoneyLog> {
}
