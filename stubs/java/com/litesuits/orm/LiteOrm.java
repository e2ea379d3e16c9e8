// Small working replacement for LiteOrm over Android's SQLite: stores each annotated bean's fields as columns, found by reflection.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSON;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiteOrm {
    private static final class Col {
        Field field;
        String name;
        boolean key;
    }

    private final SQLiteOpenHelper mHelper;
    private final Set<Class<?>> mReady = new HashSet<>();
    private final Map<Class<?>, List<Col>> mColumns = new HashMap<>();

    private LiteOrm(Context context, String dbName) {
        mHelper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    public synchronized long insert(Object entity, ConflictAlgorithm conflict) {
        SQLiteDatabase db = ready(entity.getClass());
        ContentValues cv = new ContentValues();
        try {
            for (Col c : columns(entity.getClass())) put(cv, c.name, c.field.get(entity));
            return db.insertWithOnConflict(table(entity.getClass()), null, cv, conflict.sqlite);
        } catch (SQLException e) {
            return -1;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> qb) {
        Class<T> claxx = qb.getQueryClass();
        SQLiteDatabase db = ready(claxx);
        ArrayList<T> list = new ArrayList<>();
        // This stub's QueryBuilder carries only the bean class, so every row of the table is read
        // with no where, order or limit clause. The library's QueryBuilder can add such clauses.
        Cursor cursor = db.query(table(claxx), null, null, null, null, null, null);
        try {
            Constructor<T> ctor = claxx.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (cursor.moveToNext()) {
                T item = ctor.newInstance();
                for (Col c : columns(claxx)) {
                    int i = cursor.getColumnIndex(c.name);
                    if (i >= 0 && !cursor.isNull(i)) c.field.set(item, read(cursor, i, c.field));
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    public synchronized int deleteAll(Class<?> claxx) {
        return ready(claxx).delete(table(claxx), "1", null);
    }

    private static String table(Class<?> c) {
        Table t = c.getAnnotation(Table.class);
        return t != null ? t.value() : c.getName().replace('.', '_');
    }

    private List<Col> columns(Class<?> claxx) {
        List<Col> cols = mColumns.get(claxx);
        if (cols != null) return cols;
        cols = new ArrayList<>();
        for (Class<?> k = claxx; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                f.setAccessible(true);
                Col c = new Col();
                c.field = f;
                Column col = f.getAnnotation(Column.class);
                c.name = col != null ? col.value() : f.getName();
                c.key = f.getAnnotation(PrimaryKey.class) != null;
                cols.add(c);
            }
        }
        mColumns.put(claxx, cols);
        return cols;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class)
            return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        return "TEXT";
    }

    private SQLiteDatabase ready(Class<?> claxx) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        if (mReady.contains(claxx)) return db;
        // CREATE TABLE IF NOT EXISTS leaves an existing table untouched, so a field added to the
        // bean later gets no column. Its value is then skipped on read, and an insert that names
        // it fails. The library adds new columns to an existing table. The helper's version stays
        // at 1 with empty onCreate and onUpgrade, so tables only ever come from this statement.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(table(claxx)).append("` (");
        boolean first = true;
        for (Col c : columns(claxx)) {
            if (!first) sql.append(", ");
            first = false;
            sql.append('`').append(c.name).append("` ").append(sqlType(c.field.getType()));
            if (c.key) sql.append(" PRIMARY KEY");
        }
        db.execSQL(sql.append(')').toString());
        mReady.add(claxx);
        return db;
    }

    private static void put(ContentValues cv, String name, Object v) {
        if (v == null) cv.putNull(name);
        else if (v instanceof Float || v instanceof Double) cv.put(name, ((Number) v).doubleValue());
        else if (v instanceof Number) cv.put(name, ((Number) v).longValue());
        else if (v instanceof Boolean) cv.put(name, (Boolean) v ? 1 : 0);
        else if (v instanceof String || v instanceof Character) cv.put(name, v.toString());
        else if (v instanceof byte[]) cv.put(name, (byte[]) v);
        else cv.put(name, JSON.toJSONString(v));
    }

    private static Object read(Cursor cursor, int i, Field f) {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) return cursor.getInt(i);
        if (t == long.class || t == Long.class) return cursor.getLong(i);
        if (t == short.class || t == Short.class) return cursor.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) cursor.getInt(i);
        if (t == boolean.class || t == Boolean.class) return cursor.getInt(i) != 0;
        if (t == float.class || t == Float.class) return cursor.getFloat(i);
        if (t == double.class || t == Double.class) return cursor.getDouble(i);
        if (t == String.class) return cursor.getString(i);
        if (t == char.class || t == Character.class) {
            String s = cursor.getString(i);
            return s.isEmpty() ? '\0' : s.charAt(0);
        }
        if (t == byte[].class) return cursor.getBlob(i);
        return JSON.parseObject(cursor.getString(i), f.getGenericType());
    }
}
