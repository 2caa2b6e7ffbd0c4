/*
 * Android service base class that runs one sync at a time on a background thread and relays
 * progress to one weakly held listener. startSync builds a SyncManager through the subclass hook,
 * registers the service as an observer of that manager's SyncProgress, and calls start on a new
 * thread. stopSync cancels an unfinished run, unregisters, and clears the manager so that another
 * run can start. isRunning only means a manager is held, which stays true after the run finishes
 * until stopSync is called.
 */
package sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public abstract class SyncService extends Service implements SyncStatusObserver {
    /**
     * Weak so the service does not keep the listener alive; getListener returns null once the
     * listener is collected.
     */
    private WeakReference listener;
    private SyncManager syncManager;
    private Thread worker;
    private java.util.Date startTime;

    public abstract IBinder createBinder();

    public abstract SyncManager createSyncManager();

    public final void cancelSync() {
        SyncManager activeSyncManager;
        SyncManager manager = this.syncManager;
        if (manager != null) {
            activeSyncManager = manager;
        } else {
            return;
        }
        activeSyncManager.cancel();
    }

    /**
     * Body of the worker thread; start runs the whole sync on that thread.
     */
    private static final void runSync(SyncManager $syncManager) {
        Intrinsics.checkNotNullParameter($syncManager, "$syncManager");
        $syncManager.start();
    }

    public final SyncStatusListener getListener() {
        Reference ref = this.listener;
        SyncStatusListener listener;
        if (ref != null) {
            listener = (SyncStatusListener)ref.get();
        } else {
            listener = null;
        }
        return listener;
    }

    public final Date getStartTime() {
        return this.startTime;
    }

    public final SyncProgress getProgress() {
        SyncManager manager = this.syncManager;
        SyncProgress progress;
        if (manager == null) {
            progress = null;
        } else {
            progress = manager.getProgress();
        }
        return progress;
    }

    /**
     * With no manager there is nothing left to wait for, so the service counts as done.
     */
    public final boolean isDone() {
        SyncProgress progress = getProgress();
        if (progress == null) {
            return true;
        } else {
            return progress.isFinished();
        }
    }

    public final boolean isRunning() {
        return this.syncManager != null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return createBinder();
    }

    @Override
    public void onStatusChanged(SyncProgress statusReport) {
        Intrinsics.checkNotNullParameter(statusReport, "statusReport");
        SyncStatusListener listener = this.getListener();
        if (listener != null) {
            listener.onStatusChanged(statusReport);
        }
    }

    public final void setListener(SyncStatusListener statusListener) {
        this.listener = new WeakReference(statusListener);
    }

    public final void startSync() {
        // This returns without starting anything while a manager is held, even if its run has
        // already finished; stopSync must clear it first.
        if (this.isRunning()) {
            return;
        } else {
            SyncManager manager = this.createSyncManager();
            this.syncManager = manager;
            // Registered before the thread starts, so the first progress notifications already
            // reach this service.
            manager.getProgress().addObserver(this);

            this.worker = new Thread(() -> {
                runSync(manager);
            });
            this.startTime = new Date();
            Thread thread = this.worker;
            if (thread != null) {
                thread.start();
            }
        }
    }

    public final void stopSync() {
        // A finished run is not cancelled, only detached.
        if (!this.isDone()) {
            this.cancelSync();
        }

        SyncManager manager = this.syncManager;
        if (manager != null) {
            SyncProgress progress = manager.getProgress();
            if (progress != null) {
                progress.removeObserver(this);
            }
        }
        // Cleared so that isRunning turns false; the thread reference is dropped, not joined.
        this.syncManager = null;
        this.worker = null;
    }
}
