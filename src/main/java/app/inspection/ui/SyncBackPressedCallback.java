package app.inspection.ui;

/**
 * Starts enabled, so back presses are caught while it is registered.
 */
public final class SyncBackPressedCallback extends androidx.activity.OnBackPressedCallback {
    final SyncProgressFragment fragment;

    SyncBackPressedCallback(SyncProgressFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        // Cancels a sync that is still running, disables itself, and then replays the back press
        // so the dispatcher can pop normally.
        if (!SyncProgressFragment.access$isServiceIdle(this.fragment)) {
            this.fragment.getSyncService().cancelSync();
        }
        this.setEnabled(false);
        this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();

    }
}
