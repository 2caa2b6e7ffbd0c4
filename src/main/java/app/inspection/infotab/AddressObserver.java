/*
 * Reacts to each geocoded address that LocationFragment observes by offering the set-using-address
 * option, but only while the view model holds an inspection that can be edited; a null inspection
 * counts as not editable.
 */
package app.inspection.infotab;

import android.location.Address;

import com.galsabex.android.model.activerecord.InspectionW;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AddressObserver extends Lambda implements Function1 {
    final LocationFragment fragment;

    AddressObserver(LocationFragment locationFragment) {
        super(1);
        this.fragment = locationFragment;
    }

    public final void onAddressChanged(Address address) {
        InspectionW inspection = (InspectionW) LocationFragment.getViewModelFrom(this.fragment).getInspectionData().getValue();
        if (inspection != null ? inspection.canEdit() : false) {
            InspectionInfoTab viewWrapperFrom = LocationFragment.getViewWrapperFrom(this.fragment);
            if (viewWrapperFrom == null) {
                // Throws when called before onCreateView has built the wrapper, so the call below
                // never sees null.
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                viewWrapperFrom = null;
            }
            viewWrapperFrom.showSetUsingAddress();
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object p1) {
        onAddressChanged((Address) p1);
        return Unit.INSTANCE;
    }
}
