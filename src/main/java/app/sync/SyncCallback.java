/*
 * Receives the outcome of a route operation: onSuccess, or onError with the failing step and its
 * context.
 */
package app.sync;

import com.galsabex.android.networking.galsabex.ServerSyncError;

public interface SyncCallback {
    void onError(ServerSyncError error);

    void onSuccess();
}
