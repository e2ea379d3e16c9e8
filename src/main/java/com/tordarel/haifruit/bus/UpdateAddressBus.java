package com.tordarel.haifruit.bus;

/**
 * 描述：修改结算页面地址
 */

public class UpdateAddressBus {
}
