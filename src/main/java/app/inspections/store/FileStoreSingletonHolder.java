package app.inspections.store;

import camera.LazyFunction;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Lazily shared AppPreferences built by FileStoreConstructorRef.
 */
public final class FileStoreSingletonHolder extends LazyFunction {
    private FileStoreSingletonHolder() {
        super(FileStoreConstructorRef.instance);
    }

    public FileStoreSingletonHolder(DefaultConstructorMarker marker) {
        this();
    }
}
