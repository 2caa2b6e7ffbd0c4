package app.inspection.ui2;

import android.os.Bundle;

import com.galsabex.android.model.activerecord.InspectionW;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds InspectionFragment instances keyed by the inspection.
 */
public final class InspectionDetailFragmentFactory {
    private InspectionDetailFragmentFactory() {
    }

    public final InspectionFragment newInstance(InspectionW inspection) {
        Intrinsics.checkNotNullParameter(inspection, "inspection");
        InspectionFragment fragment = new InspectionFragment();
        Bundle args = new Bundle();
        // The value stored as "inspection_id" is the inspection's id, so the receiving
        // fragment must read it under that key as a long.
        args.putLong("inspection_id", inspection.getInspectionId());
        fragment.setArguments(args);
        return fragment;
    }

    public InspectionDetailFragmentFactory(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
