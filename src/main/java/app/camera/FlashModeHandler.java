/*
 * Function1 adapter that forwards each FlashMode it receives to
 * InspectionFragment.onFlashModeChanged and returns Unit.
 */
package app.camera;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FlashModeHandler extends Lambda implements Function1  {
    final InspectionFragment fragment;

    FlashModeHandler(InspectionFragment inspectionFragment) {
        super(1);
        this.fragment = inspectionFragment;
    }

    /**
     * There is no null check here, so a null mode is passed straight through to the fragment.
     */
    public final void invoke(FlashMode it) {
        InspectionFragment.onFlashModeChanged(this.fragment, it);
    }

    @Override
    public Object invoke(Object p1) {
        invoke((FlashMode) p1);
        return Unit.INSTANCE;
    }
}
