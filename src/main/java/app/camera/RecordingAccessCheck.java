package app.camera;

import app.inspections.store.AppPreferences;
import app.callbacks.a_2;
import app.collections.o_2;

final class RecordingAccessCheck extends o_2 implements a_2 {
    final LorveDexViewModel viewModel;

    RecordingAccessCheck(LorveDexViewModel $viewModel) {
        super(0);
        this.viewModel = $viewModel;
    }

    /**
     * False when settings are missing; otherwise the progress indicator preference decides.
     */
    @Override
    public final Boolean b() {
        AppPreferences appPreferences;
        appPreferences = this.viewModel.getSettings();
        boolean enabled = false;
        if (appPreferences != null && appPreferences.isCameraProgressIndicatorEnabled()) {
            enabled = true;
        }
        return Boolean.valueOf(enabled);
    }
}
