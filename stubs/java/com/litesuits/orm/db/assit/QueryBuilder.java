// Small working replacement for LiteOrm's QueryBuilder: which bean to read, with optional where, order and limit.
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {
    private final Class<T> mClass;
    private String mWhere;
    private Object[] mWhereArgs;
    private String mOrder;
    private String mLimit;

    public QueryBuilder(Class<T> clazz) {
        mClass = clazz;
    }

    public Class<T> getQueryClass() {
        return mClass;
    }

    public QueryBuilder<T> where(String where, Object... whereArgs) {
        mWhere = where;
        mWhereArgs = whereArgs;
        return this;
    }

    public QueryBuilder<T> appendOrderDescBy(String column) {
        return appendOrder(column + " DESC");
    }

    private QueryBuilder<T> appendOrder(String part) {
        mOrder = mOrder == null ? part : mOrder + ", " + part;
        return this;
    }

    public QueryBuilder<T> limit(int start, int length) {
        mLimit = start + "," + length;
        return this;
    }

    public String getWhere() {
        return mWhere;
    }

    public String[] getWhereArgs() {
        if (mWhereArgs == null) return null;
        String[] args = new String[mWhereArgs.length];
        for (int i = 0; i < args.length; i++) args[i] = String.valueOf(mWhereArgs[i]);
        return args;
    }

    public String getOrder() {
        return mOrder;
    }

    public String getLimit() {
        return mLimit;
    }
}
