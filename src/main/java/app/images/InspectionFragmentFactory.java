/*
 * Creates ImagesFragment instances with their inspection id stored in the fragment arguments.
 */
package app.images;

import android.os.Bundle;

import com.galsabex.android.model.activerecord.InspectionW;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InspectionFragmentFactory {
    private InspectionFragmentFactory() {
    }

    public /* synthetic */ InspectionFragmentFactory(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    /**
     * Builds an ImagesFragment for an inspection, passing the inspection's id under the
     * "inspection_id" argument key.
     */
    public final ImagesFragment newInstanceFor(InspectionW inspectionW) {
        // A null inspection throws before any fragment is created.
        Intrinsics.checkNotNullParameter(inspectionW, "inspection");
        ImagesFragment imagesFragment = new ImagesFragment();
        Bundle bundle = new Bundle();
        // Keeping the id in the arguments means it is restored with the fragment when the system
        // recreates it without calling this factory.
        bundle.putLong("inspection_id", inspectionW.getInspectionId());
        imagesFragment.setArguments(bundle);
        return imagesFragment;
    }
}
