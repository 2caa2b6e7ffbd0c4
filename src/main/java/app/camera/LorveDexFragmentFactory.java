/*
 * Builds an InspectionFragment whose arguments bundle carries the inspection id under the key
 * "inspection_id".
 */
package app.camera;

import android.os.Bundle;

public final class LorveDexFragmentFactory {
    public final InspectionFragment newFragment(long inspectionId) {
        InspectionFragment fragment = new InspectionFragment();
        Bundle args = new Bundle();
        args.putLong("inspection_id", inspectionId);
        fragment.setArguments(args);
        return fragment;
    }
}
