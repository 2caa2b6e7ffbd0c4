/*
 * Function1 adapter that hands each InspectionW it receives to
 * InspectionFragment.onInspectionChanged and returns Unit from the bridge invoke.
 */
package app.camera;

import com.galsabex.android.model.activerecord.InspectionW;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InspectionSelectedHandler extends Lambda implements Function1 {
    final InspectionFragment fragment;

    InspectionSelectedHandler(InspectionFragment inspectionFragment) {
        super(1);
        this.fragment = inspectionFragment;
    }

    public final void invoke(InspectionW it) {
        InspectionFragment inspectionFragment = this.fragment;
        // A null inspection throws NullPointerException here instead of reaching the fragment.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        InspectionFragment.onInspectionChanged(inspectionFragment, it);
    }

    @Override
    public Object invoke(Object p1) {
        invoke((InspectionW) p1);
        return Unit.INSTANCE;
    }
}
