package app.camera;

import app.inspections.store.AppPreferences;
import app.callbacks.a_2;
import app.collections.o_2;

final class QualityProvider extends o_2 implements a_2 {
    final LorveDexViewModel viewModel;

    QualityProvider(LorveDexViewModel $viewModel) {
        super(0);
        this.viewModel = $viewModel;
    }

    @Override
    public final Integer b() {
        // Quality defaults to 100 when settings are missing.
        AppPreferences settings = this.viewModel.getSettings();
        return Integer.valueOf(settings != null ? settings.getImageQuality() : 100);
    }
}
