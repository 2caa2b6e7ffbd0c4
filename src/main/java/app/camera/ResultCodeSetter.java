/*
 * Observer callback that sets the host activity's result to RESULT_OK (-1) once a positive count
 * arrives.
 */
package app.camera;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResultCodeSetter extends Lambda implements Function1 {
    final InspectionFragment activity;

    ResultCodeSetter(InspectionFragment inspectionFragment) {
        super(1);
        this.activity = inspectionFragment;
    }

    public final void onCountChanged(Integer count) {
        Intrinsics.checkNotNullExpressionValue(count, "it");
        // A count of zero or less leaves the result untouched; a null count throws
        // NullPointerException.
        if (count.intValue() > 0) {
            this.activity.requireActivity().setResult(-1);
        }
    }

    @Override
    public Object invoke(Object p1) {
        onCountChanged((Integer) p1);
        return Unit.INSTANCE;
    }
}
