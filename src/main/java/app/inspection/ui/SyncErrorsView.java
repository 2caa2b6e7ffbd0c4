/*
 * ServerSyncErrorsFragment implements both, forwarding them to its SyncErrorsHost activity.
 */
package app.inspection.ui;

public interface SyncErrorsView {
    void onErrorsLoaded();

    void onErrorsDismissed();
}
