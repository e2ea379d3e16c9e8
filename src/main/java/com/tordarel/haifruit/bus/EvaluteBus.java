package com.tordarel.haifruit.bus;

/**
 * 描述：评论
 */

public class EvaluteBus {
}
