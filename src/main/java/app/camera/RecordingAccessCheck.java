/*
 * Zero-argument lambda that reports whether the view model's settings enable the camera progress
 * indicator.
 */
package app.camera;

import app.inspections.store.AppPreferences;
import t6.a_2;
import kotlin.jvm.internal.Lambda;

final class RecordingAccessCheck extends Lambda implements a_2 {
    final CameraViewModel viewModel;

    RecordingAccessCheck(CameraViewModel $viewModel) {
        super(0);
        this.viewModel = $viewModel;
    }

    @Override
    public final Boolean b() {
        AppPreferences appPreferences;
        appPreferences = this.viewModel.getSettings();
        boolean enabled = false;
        // Missing settings count as disabled, so the result stays false until settings exist.
        if (appPreferences != null && appPreferences.isCameraProgressIndicatorEnabled()) {
            enabled = true;
        }
        return Boolean.valueOf(enabled);
    }
}
