/*
 * Android Binder that hands out the download service it was built with, so a client in the same
 * process can reach the service directly.
 */
package app.sync;

import android.os.Binder;

import com.galsabex.android.networking.galsabex.GalsaBexDownloadService;

import sync.SyncBinder;

public final class ServiceBinder extends Binder implements SyncBinder {
    final GalsaBexDownloadService service;

    public ServiceBinder(GalsaBexDownloadService service) {
        this.service = service;
    }

    @Override
    public GalsaBexDownloadService getService() {
        return this.service;
    }
}
