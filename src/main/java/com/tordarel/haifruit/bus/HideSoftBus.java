package com.tordarel.haifruit.bus;

/**
 * 描述：隐藏软键盘
 */
public class HideSoftBus {
}
