/*
 * Zero-argument lambda that returns the image quality from the view model's settings.
 */
package app.camera;

import app.inspections.store.AppPreferences;
import t6.a_2;
import kotlin.jvm.internal.Lambda;

final class QualityProvider extends Lambda implements a_2 {
    final CameraViewModel viewModel;

    QualityProvider(CameraViewModel $viewModel) {
        super(0);
        this.viewModel = $viewModel;
    }

    @Override
    public final Integer b() {
        AppPreferences settings = this.viewModel.getSettings();
        // Falls back to 100 when the view model has no settings yet.
        return Integer.valueOf(settings != null ? settings.getImageQuality() : 100);
    }
}
