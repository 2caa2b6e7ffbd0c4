package org.kroz.activerecord;

import android.content.Context;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Stand-in for org.kroz.activerecord (android-active-record, not served here): one open database
 * and the context it was opened with. The library makes only d_2 instances, its shrunk name.
 */
public class Database {
    private final Context context;
    final SQLiteDatabase sqlite;
    final EntitiesMap entities = new EntitiesMap();

    Database(Context context, SQLiteDatabase sqlite) {
        this.context = context;
        this.sqlite = sqlite;
    }

    public Context getContext() {
        return context;
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return sqlite.rawQuery(sql, selectionArgs);
    }
}
