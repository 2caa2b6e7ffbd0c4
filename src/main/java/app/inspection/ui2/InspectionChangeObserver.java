/*
 * Refreshes the owning InspectionFragment's controls whenever an observed InspectionW value
 * arrives.
 */
package app.inspection.ui2;

import com.galsabex.android.model.activerecord.InspectionW;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InspectionChangeObserver extends Lambda implements Function1 {
    final InspectionFragment owner;

    InspectionChangeObserver(InspectionFragment inspectionFragment) {
        super(1);
        this.owner = inspectionFragment;
    }

    public final void onInspectionChanged(InspectionW inspection) {
        // The value itself is ignored; only its arrival triggers the refresh, even when it is
        // null.
        InspectionFragment.refreshControls(this.owner);
    }

    @Override
    public Object invoke(Object obj) {
        onInspectionChanged((InspectionW) obj);
        return Unit.INSTANCE;
    }
}
