/*
 * An empty class with only a no-argument constructor; it carries no data.
 */
package com.tordarel.haifruit.bean.user;

public class Version {

    public Version() {
    }
}
