/*
 * Function object bound to a SyreTixFragment; invoke casts its argument to a list and runs
 * onMenuRefresh, returning Unit.
 */
package app.syretix;

import android.app.Activity;

import com.galsabex.android.model.activerecord.InspectionW;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Reacts to list changes by updating the options menu and notifying the fragment.
//
final class MenuRefreshHandler extends Lambda implements Function1 {
    final SyreTixFragment fragment;

    MenuRefreshHandler(SyreTixFragment fragment_) {
        super(1);
        this.fragment = fragment_;
    }

    public final void onMenuRefresh(List<InspectionW> inspections) {
        Activity activity = fragment.getActivity();
        // getActivity is null while the fragment is not attached, so the menu step is skipped
        // then, but onUnmappedChanged still runs.
        if (activity != null)
            activity.invalidateOptionsMenu();

        SyreTixFragment.onUnmappedChanged(this.fragment);
    }

    @Override
    public Object invoke(Object p1) {
        onMenuRefresh((List<InspectionW>) p1);
        return Unit.INSTANCE;
    }

}
