// Small working replacement for LiteOrm's AssignType: the app sets the key.
package com.litesuits.orm.db.enums;

public enum AssignType {
    BY_MYSELF
}
