/*
 * Client-side Binder proxy for the ICertData interface: each getter calls m with its own code, 2
 * or 1, and reads one value from the returned parcel.
 */
package common.api;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class CertDataProxy extends q1.a_2 implements UnmappedInspectionsDialog {
    CertDataProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final int getCertificateCount() throws RemoteException {
        Parcel reply = m(2, o());
        int readInt = reply.readInt();
        // The value is read before recycle, because a recycled parcel goes back to the pool and
        // must not be used again.
        reply.recycle();
        return readInt;
    }

    @Override
    public final IObjectWrapper getCertificate() throws RemoteException {
        Parcel reply = m(1, o());
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
