/*
 * Runs on every new inspection value: it rebinds the info tab view, then asks the view model to
 * geocode the inspection's address, with the fragment doing the lookup.
 */
package app.inspection.infotab;

import com.galsabex.android.model.activerecord.InspectionW;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InspectionObserver extends Lambda implements Function1 {
    final LocationFragment fragment;

    InspectionObserver(LocationFragment locationFragment) {
        super(1);
        this.fragment = locationFragment;
    }

    public final void onInspectionChanged(InspectionW inspectionW) {
        InspectionInfoTab viewWrapperFrom = LocationFragment.getViewWrapperFrom(this.fragment);
        if (viewWrapperFrom == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapperFrom = null;
        }
        // A null value ends here with NullPointerException, so only non-null inspections may be
        // posted.
        Intrinsics.checkNotNullExpressionValue(inspectionW, "it");
        viewWrapperFrom.bindInspection(inspectionW);
        // The bind comes first, so the view shows the data before the background geocode starts.
        LocationFragment.getViewModelFrom(this.fragment).requestGeocode(inspectionW, this.fragment);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        onInspectionChanged((InspectionW) obj);
        return Unit.INSTANCE;
    }
}
