/*
 * Observer body that takes a new EventListAdapter, binds it into the fragment's EventsTabView and
 * then refreshes the add button and warning from the current inspection.
 */
package app.inspection.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class EventListBinder extends Lambda implements Function1 {
    final InspectionFragment fragment;

    EventListBinder(InspectionFragment inspectionFragment) {
        super(1);
        this.fragment = inspectionFragment;
    }

    public final void bindState(EventListAdapter eventListAdapter) {
        EventsTabView viewWrapper = InspectionFragment.viewWrapperOf(this.fragment);
        // throwUninitializedPropertyAccessException always throws, so the binder fails if the list
        // arrives before onCreateView has set the view wrapper.
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapper = null;
        }
        viewWrapper.bindEvents(eventListAdapter);
        // Controls are refreshed after every new list, not only on inspection changes.
        InspectionFragment.refreshControls(this.fragment);
    }

    @Override
    public Object invoke(Object value) {
        bindState((EventListAdapter) value);
        return Unit.INSTANCE;
    }
}
