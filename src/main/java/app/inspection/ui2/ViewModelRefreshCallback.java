/*
 * Completion callback that asks the fragment's view model to refresh;
 * InspectionFragment.onEventUpdated passes it to removeEvent.
 */
package app.inspection.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewModelRefreshCallback extends Lambda implements Function0 {
    final InspectionFragment fragment;

    ViewModelRefreshCallback(InspectionFragment inspectionFragment) {
        super(0);
        this.fragment = inspectionFragment;
    }

    public final void refreshViewModel() {
        InspectionFragment.viewModelOf(this.fragment).refresh();
    }

    @Override
    public Object invoke() {
        refreshViewModel();
        return Unit.INSTANCE;
    }
}
