/*
 * Passes the shared FileStoreConstructorRef to LazyFunction as its Context-to-AppPreferences
 * function; the marker constructor only delegates to the private one.
 */
package app.inspections.store;

import android.content.Context;
import camera.LazyFunction;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FileStoreSingletonHolder extends LazyFunction<Context, AppPreferences> {
    private FileStoreSingletonHolder() {
        super(FileStoreConstructorRef.instance);
    }

    public FileStoreSingletonHolder(DefaultConstructorMarker marker) {
        this();
    }
}
