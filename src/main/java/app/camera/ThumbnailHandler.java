package app.camera;

import android.graphics.Bitmap;

import app.inspections.store.AppPreferences;
import i6.v_2;
import app.callbacks.l_2;
import app.collections.n_2;
import app.collections.o_2;

final class ThumbnailHandler extends o_2 implements l_2 {
    final AppPreferences state;
    final InspectionFragment viewModel;

    ThumbnailHandler(AppPreferences state, InspectionFragment viewModel) {
        super(1);
        this.state = state;
        this.viewModel = viewModel;
    }

    public final void onThumbnail(Bitmap p1) {
        LorveDexScreen lorveDexScreen;
        // Shows the last photo only if the setting allows it; a missing view wrapper is reported
        // through n_2.o first.
        if (this.state.isCameraPreviousPhotoThumbnailEnabled()) {
            lorveDexScreen = InspectionFragment.getViewWrapper(this.viewModel);
            if (lorveDexScreen == null) {
                n_2.o("viewWrapper");
                lorveDexScreen = null;
            }
            lorveDexScreen.setPreviousPhoto(p1);
        }
    }

    @Override
    public Object h(Object obj) {
        onThumbnail((Bitmap) obj);
        return v_2.a;
    }
}
