/*
 * Passes each new InspectionEvent to the owning InspectionFragment through its static
 * handleEventOf entry point.
 */
package app.inspection.ui2;

import com.galsabex.android.model.activerecord.InspectionEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NewEventObserver extends Lambda implements Function1 {
    final InspectionFragment owner;

    NewEventObserver(InspectionFragment inspectionFragment) {
        super(1);
        this.owner = inspectionFragment;
    }

    public final void onNewEventAdded(InspectionEvent newEvent) {
        // A null event fails this parameter check and throws before it reaches the fragment.
        Intrinsics.checkNotNullParameter(newEvent, "newEvent");
        InspectionFragment.handleEventOf(this.owner, newEvent);
    }

    @Override
    public Object invoke(Object obj) {
        onNewEventAdded((InspectionEvent) obj);
        return Unit.INSTANCE;
    }
}
