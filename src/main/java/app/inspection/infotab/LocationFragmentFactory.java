package app.inspection.infotab;

import android.os.Bundle;

import com.galsabex.android.model.activerecord.InspectionW;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocationFragmentFactory {
    private LocationFragmentFactory() {
    }

    public LocationFragmentFactory(DefaultConstructorMarker constructorMarker) {
        this();
    }

    /**
     * The fragment gets only the inspection's id, under the "inspection_id" key.
     * LocationFragment.getInspectionId reads that same key, so both sides must keep the key and
     * its meaning the same.
     */
    public final LocationFragment newInstance(InspectionW inspection) {
        Intrinsics.checkNotNullParameter(inspection, "inspection");
        LocationFragment fragment = new LocationFragment();
        Bundle args = new Bundle();
        args.putLong("inspection_id", inspection.getInspectionId());
        fragment.setArguments(args);
        return fragment;
    }
}
