/*
 * Base for local ObjectWrapper implementations built with the IObjectWrapper descriptor, plus
 * asInterface for turning an IBinder into an ObjectWrapper.
 */
package app.lifecycle;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ObjectWrapperStub extends q1.b_2 implements ObjectWrapper {
    public ObjectWrapperStub() {
        super("com.google.android.gms.dynamic.IObjectWrapper");
    }

    public static ObjectWrapper asInterface(IBinder iBinder) {
        // A null binder gives a null wrapper.
        if (iBinder == null) {
            return null;
        }
        // A binder from the same process yields its local ObjectWrapper directly, while any other
        // goes through an ObjectWrapperProxy.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
        if (localInterface instanceof ObjectWrapper) {
            return (ObjectWrapper) localInterface;
        }
        return new ObjectWrapperProxy(iBinder);
    }
}
