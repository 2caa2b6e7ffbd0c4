package app.adid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base class that writes binder calls as Parcels and reads the replies for one fixed interface
 * token.
 */
public class BinderProxy implements IInterface {

    private final IBinder binder;
    private final String descriptor;

    protected BinderProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        // The passed descriptor is not used; the interface token is fixed.
        this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * The caller owns the returned Parcel. transactForReply recycles it.
     */
    protected final Parcel obtainParcelWithToken() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /**
     * The data parcel is always recycled, even on failure. On success the caller must recycle the
     * reply.
     */
    protected final Parcel transactForReply(int code, Parcel data)
            throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(code, data, reply, 0);
            // This rethrows any exception the remote side wrote into the reply.
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException e) {
            // The reply is recycled here on a RuntimeException or RemoteException, because the
            // caller never receives it in that case.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }


}
