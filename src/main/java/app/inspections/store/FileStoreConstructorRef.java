/*
 * Adapts the AppPreferences constructor to Function1: invoke casts its single argument to Context,
 * so any other argument throws ClassCastException, and each call builds a new AppPreferences. The
 * single shared instance is created in the static initializer.
 */
package app.inspections.store;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Constructor reference to AppPreferences(Context), handed to FileStoreSingletonHolder.
final class FileStoreConstructorRef extends FunctionReferenceImpl implements Function1 {
    public static final FileStoreConstructorRef instance;

    FileStoreConstructorRef() {
        super(1, AppPreferences.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
    }

    @Override
    public Object invoke(Object context) {
        return this.createFileStore((Context) context);
    }

    public final AppPreferences createFileStore(Context context) {
        return new AppPreferences(context);
    }

    static {
        instance = new FileStoreConstructorRef();
    }
}
