/*
 * Kotlin one-argument function object bound to a SyreTixFragment; invoke casts its argument to a
 * list of InspectionW and runs two static fragment callbacks, returning Unit as Kotlin function
 * types require.
 */
package app.syretix;

import com.galsabex.android.model.activerecord.InspectionW;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Handler for a new inspection list that tells the fragment to refresh its map content.
//
final class InspectionsReceivedHandler extends Lambda implements Function1 {

    final SyreTixFragment fragment;

    InspectionsReceivedHandler(SyreTixFragment fragment_) {
        super(1);
        this.fragment = fragment_;
    }

    public final void onInspectionsReceived(List<InspectionW> inspections) {
        // Runs the inspections-changed callback before the map-bounds callback.
        SyreTixFragment.onInspectionsChanged(this.fragment);
        SyreTixFragment.onMapBoundsReady(this.fragment);
    }

    @Override
    public Object invoke(Object p1) {
        onInspectionsReceived((List<InspectionW>) p1);
        return Unit.INSTANCE;
    }

}
