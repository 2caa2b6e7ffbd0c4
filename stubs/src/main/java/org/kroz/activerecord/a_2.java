package org.kroz.activerecord;

import android.content.Context;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

/**
 * Stand-in for org.kroz.activerecord (android-active-record, not served here): ActiveRecordBase
 * under its shrunk name, with r, which opens a database.
 */
public class a_2 extends ActiveRecordBase {
    /**
     * Opens or creates the database file of that name with the password, creating or upgrading it
     * to the version by the schema d_2.n registered under the name, and returns a connection to it.
     * A wrong password or a failed step throws SQLiteException and leaves the file as it was.
     */
    public static a_2 r(Context context, String name, int version, SQLiteDatabaseHook hook, String password) {
        e_2 schema = d_2.schema(name);
        File file = context.getDatabasePath(name);
        file.getParentFile().mkdirs();
        SQLiteDatabase sqlite = SQLiteDatabase.openOrCreateDatabase(file, password, null, hook);
        try {
            schema.open(sqlite, version);
        } catch (RuntimeException e) {
            sqlite.close();
            throw e;
        }
        a_2 connection = new a_2();
        connection.setDatabase(new d_2(context, sqlite));
        return connection;
    }
}
