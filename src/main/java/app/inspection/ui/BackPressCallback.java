package app.inspection.ui;

public final class BackPressCallback extends androidx.activity.OnBackPressedCallback {

    final UploadFragment host;

    BackPressCallback(UploadFragment host) {
        // Starts enabled, so this callback takes the first back press dispatched to it.
        super(true);
        this.host = host;
    }

    @Override
    public void handleOnBackPressed() {
        SyncHostCallbacks syncHostCallbacks = host.getSyncHost();
        if (syncHostCallbacks != null) {
            // The sync host is told the sync failed before the back press is passed on.
            syncHostCallbacks.onSyncFailed();
        }

        // Disable this callback and trigger re-dispatching
        // so the next OnBackPressedCallback in line can handle
        // the back press or the activity will be finished.
        setEnabled(false);
        host.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

}
