/*
 * Closeable connection whose per-connection SQL support is absent by default: the check returns
 * false and execution throws.
 */
package app.sqlite;

import android.annotation.SuppressLint;

import java.io.Closeable;

import kotlin.jvm.internal.Intrinsics;

public interface SqliteConnection extends Closeable {
    default void execPerConnectionSQL(String sql, @SuppressLint({"ArrayReturn"}) Object[] bindArgs) {
        Intrinsics.checkNotNullParameter(sql, "sql");
        // sql is null-checked first, so a null sql fails that check instead of reaching
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    default boolean isExecPerConnectionSQLSupported() {
        return false;
    }
}
