/*
 * Empty class: an instance carries no data beyond its type.
 */
package com.tordarel.haifruit.bus;

public class OrderRefreshBus {
}
