/*
 * Keying adds a table of its own, cipher_key_check, holding a salt and a digest; SQLCipher adds no
 * table, so here it shows in sqlite_master and among any tables the app lists.
 */
package net.sqlcipher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.CursorWrapper;
import android.database.DatabaseUtils;
import android.database.SQLException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Stand-in for SQLCipher's SQLiteDatabase (net.zetetic:android-database-sqlcipher), whose native
 * libraries can't load here: it hands every call on to android.database.sqlite. The file is not
 * encrypted; the key is checked against a salted SHA-256 digest kept in the file on first keying,
 * so a database only opens again with the password it was created with, and a file written
 * without a key does not open with one.
 */
public final class SQLiteDatabase {
    private static final String KEY_TABLE = "cipher_key_check";
    private final android.database.sqlite.SQLiteDatabase database;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Empty here, where SQLCipher's loadLibs loads its native libraries; nothing in this class
     * needs them.
     */
    public static void loadLibs(Context context) {
    }

    public static SQLiteDatabase openOrCreateDatabase(File file, String password, CursorFactory factory, SQLiteDatabaseHook hook) {
        SQLiteDatabase opened;
        try {
            opened = new SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null));
        } catch (SQLException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
        try {
            if (hook != null) {
                hook.preKey(opened);
            }
            // An empty or null password is keyed like any other, so a plain SQLite file that
            // already has tables is refused, while SQLCipher opens such a file unencrypted when
            // given an empty password.
            opened.key(password == null ? "" : password);
            if (hook != null) {
                hook.postKey(opened);
            }
        } catch (RuntimeException e) {
            opened.close();
            throw e;
        }
        return opened;
    }

    private void key(String password) {
        String keyTables = "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = '" + KEY_TABLE + "'";
        if (DatabaseUtils.longForQuery(database, keyTables, null) == 0) {
            String tables = "SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata' AND name NOT LIKE 'sqlite_%'";
            if (DatabaseUtils.longForQuery(database, tables, null) > 0) {
                throw new SQLiteException("file is not a database");
            }
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            execSQL("CREATE TABLE " + KEY_TABLE + " (salt BLOB, digest BLOB)");
            ContentValues values = new ContentValues();
            values.put("salt", salt);
            values.put("digest", digest(salt, password));
            insertOrThrow(KEY_TABLE, null, values);
            return;
        }
        android.database.Cursor stored = database.rawQuery("SELECT salt, digest FROM " + KEY_TABLE, null);
        try {
            if (!stored.moveToFirst() || !Arrays.equals(stored.getBlob(1), digest(stored.getBlob(0), password))) {
                throw new SQLiteException("file is not a database");
            }
        } finally {
            stored.close();
        }
    }

    private static byte[] digest(byte[] salt, String password) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            sha.update(salt);
            return sha.digest(password.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void execSQL(String sql) {
        try {
            database.execSQL(sql);
        } catch (SQLException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    public void execSQL(String sql, Object[] bindArgs) {
        try {
            database.execSQL(sql, bindArgs);
        } catch (SQLException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    public void rawExecSQL(String sql) {
        execSQL(sql);
    }

    public net.sqlcipher.Cursor rawQuery(String sql, String[] selectionArgs) {
        try {
            return new KeyedCursor(database.rawQuery(sql, selectionArgs));
        } catch (SQLException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) {
        try {
            return database.insertOrThrow(table, nullColumnHack, values);
        } catch (SQLException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        try {
            return database.update(table, values, whereClause, whereArgs);
        } catch (SQLException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        try {
            return database.delete(table, whereClause, whereArgs);
        } catch (SQLException e) {
            throw new SQLiteException(e.getMessage(), e);
        }
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public int getVersion() {
        return database.getVersion();
    }

    public void setVersion(int version) {
        database.setVersion(version);
    }

    public void close() {
        database.close();
    }

    /**
     * Only null is taken here.
     */
    public interface CursorFactory {
    }

    private static final class KeyedCursor extends CursorWrapper implements net.sqlcipher.Cursor {
        KeyedCursor(android.database.Cursor cursor) {
            super(cursor);
        }
    }
}
