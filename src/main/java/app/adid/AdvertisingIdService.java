/*
 * Binder interface with two remote calls, which AdvertisingIdProxy forwards over an IBinder.
 */
package app.adid;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {

    public abstract boolean updateLimitAdTracking(boolean limitAdTracking)
            throws RemoteException;

    public abstract String getId() throws RemoteException;

}
