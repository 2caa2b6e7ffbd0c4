package app.syretix;

import android.os.Bundle;

import com.galsabex.android.model.activerecord.InspectionW;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds SyreTixFragment instances; the marker constructor exists only to match the Kotlin
 * companion pattern.
 */
public final class MapFragmentFactory {

    private MapFragmentFactory() {
    }

    public MapFragmentFactory(DefaultConstructorMarker constructorMarker_) {
        this();
    }

    // Creates a SyreTixFragment that will show an overview of the provided
    // inspections.
    public final SyreTixFragment newInstance(List<InspectionW> inspections) {
        Intrinsics.checkNotNullParameter(inspections, "inspections");
        SyreTixFragment fragment = new SyreTixFragment();

        // Presizes the list to the input size; for a non-collection iterable the default of 10 is
        // used.
        List<Long> idList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(inspections, 10));
        for (InspectionW inspection : inspections) {
            // SavedInspectionIdsLoader reads these ids back.
            idList.add(inspection.getInspectionId());
        }
        long[] ids = CollectionsKt.toLongArray(idList);
        Bundle bundle = new Bundle();
        // The key "InspectionIds" has to match the one SavedInspectionIdsLoader reads.
        bundle.putLongArray("InspectionIds", ids);
        fragment.setArguments(bundle);

        return fragment;
    }

}
