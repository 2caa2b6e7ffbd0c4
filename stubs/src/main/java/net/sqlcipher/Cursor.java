package net.sqlcipher;

/**
 * Stand-in for SQLCipher's net.sqlcipher.Cursor (net.zetetic:android-database-sqlcipher), whose
 * native libraries can't load here: the rows of android.database.sqlite.
 */
public interface Cursor extends android.database.Cursor {
}
