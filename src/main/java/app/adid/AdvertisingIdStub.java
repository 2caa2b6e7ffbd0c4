/*
 * Converts an IBinder into an AdvertisingIdService. A same-process implementation is reused when
 * the binder has one; otherwise the binder is wrapped in a proxy.
 */
package app.adid;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends BinderBase implements AdvertisingIdService {

    public static AdvertisingIdService asInterface(IBinder binder) {
        if (binder == null)
            return null;
        // A local interface is returned only when the service object lives in this process, so a
        // remote binder falls through to a new AdvertisingIdProxy.
        IInterface localInterface = binder
                .queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if ((localInterface instanceof AdvertisingIdService))
            return (AdvertisingIdService) localInterface;
        return new AdvertisingIdProxy(binder);
    }



}
