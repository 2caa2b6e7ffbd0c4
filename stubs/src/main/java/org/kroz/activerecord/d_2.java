package org.kroz.activerecord;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Stand-in for org.kroz.activerecord (android-active-record, not served here): Database under its
 * shrunk name, with the shrunk members: n registers a database's schema before it is opened, e
 * runs one statement, a, o and d begin, mark successful and end a transaction, g is the context.
 */
public final class d_2 extends Database {
    private static final Map<String, e_2> schemas = new HashMap<>();

    d_2(Context context, SQLiteDatabase sqlite) {
        super(context, sqlite);
    }

    public static synchronized void n(e_2 schema) {
        schemas.put(schema.name, schema);
    }

    static synchronized e_2 schema(String name) {
        e_2 schema = schemas.get(name);
        if (schema == null) {
            throw new IllegalStateException("No schema registered for " + name);
        }
        return schema;
    }

    public void e(String sql) {
        sqlite.execSQL(sql);
    }

    public void a() {
        sqlite.beginTransaction();
    }

    public void o() {
        sqlite.setTransactionSuccessful();
    }

    public void d() {
        sqlite.endTransaction();
    }

    public Context g() {
        return getContext();
    }
}
