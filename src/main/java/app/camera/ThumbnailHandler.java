/*
 * One-argument lambda that receives a Bitmap and, when the captured preferences enable the
 * previous-photo thumbnail, passes it to setPreviousPhoto on the fragment's screen wrapper.
 */
package app.camera;

import android.graphics.Bitmap;

import app.inspections.store.AppPreferences;
import kotlin.Unit;
import t6.l_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ThumbnailHandler extends Lambda implements l_2 {
    /**
     * Captured at construction, so each call reads the flag from this same preferences object.
     */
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
        // through Intrinsics.throwUninitializedPropertyAccessException first.
        if (this.state.isCameraPreviousPhotoThumbnailEnabled()) {
            // The wrapper is fetched on each call, so a wrapper set after this handler was created
            // is still used.
            lorveDexScreen = InspectionFragment.getViewWrapper(this.viewModel);
            if (lorveDexScreen == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                lorveDexScreen = null;
            }
            lorveDexScreen.setPreviousPhoto(p1);
        }
    }

    @Override
    public Object h(Object obj) {
        onThumbnail((Bitmap) obj);
        return Unit.INSTANCE;
    }
}
