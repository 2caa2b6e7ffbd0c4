/*
 * One-argument lambda that, on each Boolean change, refreshes the orientation warning on the
 * fragment's screen wrapper from three values read off the fragment's model.
 */
package app.camera;

import kotlin.Unit;
import t6.l_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ChangedHandler extends Lambda implements l_2 {
    final InspectionFragment viewModel;

    ChangedHandler(InspectionFragment $viewModel) {
        super(1);
        this.viewModel = $viewModel;
    }

    /**
     * The Boolean argument is ignored, and the warning is rebuilt on each call from the model's
     * aspect mode, orientation mismatch and torch flags.
     */
    public final void onChanged(Boolean p1) {
        LorveDexScreen lorveDexScreen;
        lorveDexScreen = InspectionFragment.getViewWrapper(this.viewModel);
        if (lorveDexScreen == null) {
            // Throws Kotlin's UninitializedPropertyAccessException when the fragment has no view
            // wrapper yet.
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            lorveDexScreen = null;
        }
        lorveDexScreen.showOrientationWarning(InspectionFragment.getModel(this.viewModel).getAspectMode(), InspectionFragment.getModel(this.viewModel).isOrientationMismatch(), InspectionFragment.getModel(this.viewModel).isTorchActive());
    }

    @Override
    public Object h(Object obj) {
        onChanged((Boolean) obj);
        return Unit.INSTANCE;
    }
}
