/*
 * Keeps passwords in a SQLCipher table keyed by account and scope; the constructor opens the
 * database and creates the table. Both methods are synchronized, so calls on one instance never
 * interleave.
 */
package app.inspections.store;

import android.content.Context;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

/**
 * The account passwords, one per account and scope, in their own encrypted database. The
 * database opens when this is made, so a wrong password throws SQLiteException here.
 */
public final class CipherOpenHelper implements PasswordStore {
    private final SQLiteDatabase database;

    public CipherOpenHelper(Context context, String name, SQLiteDatabaseHook hook, String password) {
        // Creates the database's parent directory first so the file can be created inside it.
        context.getDatabasePath(name).getParentFile().mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name), password, null, hook);
        database.execSQL("CREATE TABLE IF NOT EXISTS password (account TEXT NOT NULL, scope TEXT NOT NULL, password TEXT, PRIMARY KEY (account, scope))");
    }

    @Override
    public synchronized String getPassword(String account, String scope) {
        try (Cursor cursor = database.rawQuery("SELECT password FROM password WHERE account = ? AND scope = ?", new String[] {account, scope})) {
            // No matching row gives null; so does a password that was stored as null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public synchronized void storePassword(String account, String scope, String password) {
        // The composite primary key makes INSERT OR REPLACE overwrite an existing account and
        // scope pair rather than add a second row.
        database.execSQL("INSERT OR REPLACE INTO password (account, scope, password) VALUES (?, ?, ?)", new Object[] {account, scope, password});
    }
}
