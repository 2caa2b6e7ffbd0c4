package net.sqlcipher.database;

/**
 * Stand-in for SQLCipher's SQLiteDatabaseHook: called just before and just after the key is given
 * to a database being opened.
 */
public interface SQLiteDatabaseHook {
    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
