/*
 * Creates LocationPickerFragment instances that carry the inspection id in their arguments, so the
 * id is still there when the system recreates the fragment.
 */
package locationpicker;

import android.os.Bundle;

import com.galsabex.android.model.activerecord.InspectionW;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocationPickerFragmentFactory {
    private LocationPickerFragmentFactory() {
    }

    /**
     * The only public way to construct the factory; the fragment's static initializer calls it
     * with null.
     */
    public LocationPickerFragmentFactory(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Builds the fragment with the inspection's id stored under "inspection_id", which the
     * fragment later passes to loadInspection.
     */
    public final LocationPickerFragment newInstance(InspectionW inspection) {
        Intrinsics.checkNotNullParameter(inspection, "inspection");
        LocationPickerFragment fragment = new LocationPickerFragment();
        Bundle args = new Bundle();
        args.putLong("inspection_id", inspection.getInspectionId());
        fragment.setArguments(args);
        return fragment;
    }
}
