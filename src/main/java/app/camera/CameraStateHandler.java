/*
 * Function1 adapter that passes each CameraState it receives to InspectionFragment.onStateChanged.
 * The typed invoke does the work, and the bridge invoke casts the argument and returns Unit.
 */
package app.camera;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CameraStateHandler extends Lambda implements Function1  {
    final InspectionFragment fragment;

    CameraStateHandler(InspectionFragment inspectionFragment) {
        super(1);
        this.fragment = inspectionFragment;
    }

    public final void invoke(CameraState newState) {
        // A null state throws NullPointerException here, before it reaches the fragment.
        Intrinsics.checkNotNullExpressionValue(newState, "newState");
        InspectionFragment.onStateChanged(this.fragment, newState);
    }

    @Override
    public Object invoke(Object p1) {
        invoke((CameraState) p1);
        return Unit.INSTANCE;
    }
}
