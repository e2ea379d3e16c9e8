/*
 * Empty class with no fields or methods; InviteResponse carries Invite instead.
 */
package com.tordarel.haifruit.bean.user;

public class InviteBean {
}
