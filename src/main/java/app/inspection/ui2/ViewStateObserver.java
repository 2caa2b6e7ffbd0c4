/*
 * Applies each FormPageState to the owning fragment's view wrapper by passing its editable and
 * read-only flags to setFormState.
 */
package app.inspection.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ViewStateObserver extends Lambda implements Function1 {
    final EventDetailFragment owner;

    ViewStateObserver(EventDetailFragment eventDetailFragment) {
        super(1);
        this.owner = eventDetailFragment;
    }

    public final void onViewStateChanged(FormPageState viewState) {
        EventFormView it = EventDetailFragment.getViewWrapper(this.owner);
        if (it == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            it = null;
        }
        // A null state throws NullPointerException at the first getter call.
        it.setFormState(viewState.getEditable(), viewState.getReadOnly());
    }

    @Override
    public Object invoke(Object obj) {
        onViewStateChanged((FormPageState) obj);
        return Unit.INSTANCE;
    }
}
