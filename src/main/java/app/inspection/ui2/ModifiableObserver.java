/*
 * Forwards each Boolean from the stream it is wired to into setModifiable, which shows or hides
 * the ready switch's parent.
 */
package app.inspection.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ModifiableObserver extends Lambda implements Function1 {
    final EventDetailFragment owner;

    ModifiableObserver(EventDetailFragment eventDetailFragment) {
        super(1);
        this.owner = eventDetailFragment;
    }

    public final void onModifiableChanged(Boolean isModifiable) {
        EventDetailFragment eventDetailFragment = this.owner;
        // A null value throws NullPointerException before unboxing.
        Intrinsics.checkNotNullExpressionValue(isModifiable, "isModifiable");
        EventDetailFragment.applyModifiable(eventDetailFragment, isModifiable.booleanValue());
    }

    @Override
    public Object invoke(Object obj) {
        onModifiableChanged((Boolean) obj);
        return Unit.INSTANCE;
    }
}
