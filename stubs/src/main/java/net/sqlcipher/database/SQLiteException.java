package net.sqlcipher.database;

import android.database.SQLException;

/**
 * Stand-in for SQLCipher's SQLiteException: what every failing open or statement throws, a wrong
 * key included.
 */
public class SQLiteException extends SQLException {
    public SQLiteException(String message) {
        super(message);
    }

    public SQLiteException(String message, Throwable cause) {
        super(message, cause);
    }
}
