/*
 * Wraps an IBinder as an ObjectWrapper, passing the IObjectWrapper descriptor to its q1.a_2 base.
 */
package app.lifecycle;

import android.os.IBinder;

public final class ObjectWrapperProxy extends q1.a_2 implements ObjectWrapper {
    ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
