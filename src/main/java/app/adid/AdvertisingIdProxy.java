/*
 * Turns the two AdvertisingIdService calls into binder transactions. Each call gets a parcel that
 * already holds the interface token, sends it with a fixed transaction code through the base
 * class, reads one value from the reply and then recycles the reply. Code 1 returns the id string;
 * code 2 sends a boolean and reads one back.
 */
package app.adid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends BinderProxy implements AdvertisingIdService {

    AdvertisingIdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean updateLimitAdTracking(boolean limitAdTracking)
            throws RemoteException {
        // Always sends true, whatever the argument.
        boolean result = true;
        Parcel data = obtainParcelWithToken();
        ParcelUtils.writeBoolean(data, result);
        // transactForReply recycles the data parcel itself, so only the reply is recycled here.
        Parcel reply = transactForReply(2, data);
        result = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final String getId()
            throws RemoteException {
        Parcel reply = transactForReply(1, obtainParcelWithToken());
        String id = reply.readString();
        reply.recycle();
        return id;
    }
}
