/*
 * Turns each Boolean from the stream it observes into a setFormComplete call on the owning
 * EventDetailFragment.
 */
package app.inspection.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FormCompleteObserver extends Lambda implements Function1 {
    final EventDetailFragment owner;

    FormCompleteObserver(EventDetailFragment eventDetailFragment) {
        super(1);
        this.owner = eventDetailFragment;
    }

    public final void onFormCompleteChanged(Boolean isFormComplete) {
        EventDetailFragment eventDetailFragment = this.owner;
        // A null value throws NullPointerException here, before unboxing.
        Intrinsics.checkNotNullExpressionValue(isFormComplete, "isFormComplete");
        EventDetailFragment.applyFormComplete(eventDetailFragment, isFormComplete.booleanValue());
    }

    @Override
    public Object invoke(Object obj) {
        // Returns Unit because the observer's result is never used.
        onFormCompleteChanged((Boolean) obj);
        return Unit.INSTANCE;
    }
}
