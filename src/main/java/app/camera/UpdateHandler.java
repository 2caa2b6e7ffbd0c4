/*
 * One-argument lambda that shows each received GpsStatus on the fragment's screen wrapper through
 * setLocationStatus.
 */
package app.camera;

import app.photo.GpsStatus;
import kotlin.Unit;
import t6.l_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UpdateHandler extends Lambda implements l_2 {
    final InspectionFragment viewModel;

    UpdateHandler(InspectionFragment $viewModel) {
        super(1);
        this.viewModel = $viewModel;
    }

    public final void onUpdate(GpsStatus p1) {
        LorveDexScreen lorveDexScreen;
        // The wrapper is read on each update, and when it is unset Kotlin's
        // UninitializedPropertyAccessException is thrown.
        lorveDexScreen = InspectionFragment.getViewWrapper(this.viewModel);
        if (lorveDexScreen == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            lorveDexScreen = null;
        }
        // A null status throws here, before setLocationStatus is reached.
        Intrinsics.checkNotNullExpressionValue(p1, "it");
        lorveDexScreen.setLocationStatus(p1);
    }

    @Override
    public Object h(Object obj) {
        onUpdate((GpsStatus) obj);
        return Unit.INSTANCE;
    }
}
