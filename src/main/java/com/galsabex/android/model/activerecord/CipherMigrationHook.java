package com.galsabex.android.model.activerecord;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

public final class CipherMigrationHook implements SQLiteDatabaseHook {
    CipherMigrationHook() {
    }

    @Override
    public void postKey(SQLiteDatabase database) {
        // Runs after the key is set, upgrading a database written by an older SQLCipher format so
        // it can be read.
        database.rawExecSQL("PRAGMA cipher_migrate");
    }

    @Override
    public void preKey(SQLiteDatabase database) {
    }
}
