/*
 * Fixes the page element type to BankBean for BankAPI.bank replies.
 */
package com.tordarel.haifruit.bean.account;

import com.tordarel.haifruit.bean.BaseList;

public class BankListResponse extends BaseList<BankBean> {
}
