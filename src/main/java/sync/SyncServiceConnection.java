/*
 * ServiceConnection base class that binds the application context to a SyncService and hands the
 * bound service to a weakly held listener. bind either starts binding with the subclass's intent
 * or, if a service is already held, reports that service to the listener at once.
 * onServiceConnected takes the service from the SyncBinder, stores it and notifies. unbind stops
 * any sync on the service, unbinds, and clears the stored context and service.
 */
package sync;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public abstract class SyncServiceConnection implements ServiceConnection {
    private SyncService service;
    private WeakReference listener;
    private Context appContext;

    public final void cancelSync() {
        SyncService service;
        if (this.service == null) {
            service = null;
        } else {
            service = this.service;
        }
        if (service != null) {
            service.cancelSync();
        }
    }

    public final void bind(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SyncService service = this.service;
        if (service == null) {
            // The application context is used, so the binding is not tied to the calling
            // component, and it is stored so that unbind uses the same context.
            Context appContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(appContext, "appContext");
            this.appContext = appContext;
            // BIND_AUTO_CREATE creates the service if it is not already running; the service
            // arrives later in onServiceConnected.
            appContext.bindService(this.createIntent(appContext), (ServiceConnection)this, Context.BIND_AUTO_CREATE);
        } else {
            SyncServiceListener listener = this.getListener();
            if (listener != null) {
                listener.onServiceBound(service);
            }
        }
    }

    public abstract Intent createIntent(Context appContext);

    public final SyncServiceListener getListener() {
        Reference ref = this.listener;
        SyncServiceListener listener;
        if (ref != null) {
            listener = (SyncServiceListener)ref.get();
        } else {
            listener = null;
        }
        return listener;
    }

    public final SyncService getService() {
        return this.service;
    }

    public final void setListener(SyncServiceListener serviceListener) {
        this.listener = new WeakReference(serviceListener);
    }

    public final void unbind() {
        SyncService service = this.service;
        if (service != null) {
            // The sync is stopped before unbinding. With no stored context, because bind never ran
            // or unbind already ran, the method returns early.
            service.stopSync();
        }
        Context appContext = this.appContext;
        if (appContext == null) {
            return;
        }
        try {
            // Exceptions from unbindService, such as the IllegalArgumentException for a connection
            // that is not bound, are swallowed so that the fields below are still cleared.
            appContext.unbindService((ServiceConnection)this);
        } catch (Exception e) {
            // Ignore
        }

        this.appContext = null;
        this.service = null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(binder, "binder");
        // The binder must be a SyncBinder; any other binder makes this cast throw
        // ClassCastException.
        SyncService syncService = ((SyncBinder)binder).getService();
        this.service = syncService;
        SyncServiceListener listener = this.getListener();
        if (listener != null) {
            listener.onServiceBound(syncService);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Only the service reference is dropped; appContext stays, so a later unbind can still
        // call unbindService, and the listener is not told.
        this.service = null;
    }
}
