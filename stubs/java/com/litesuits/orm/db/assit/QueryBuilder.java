// Small working replacement for LiteOrm's QueryBuilder: which bean to read (all its rows).
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {
    private final Class<T> mClass;

    public QueryBuilder(Class<T> clazz) {
        mClass = clazz;
    }

    public Class<T> getQueryClass() {
        return mClass;
    }
}
