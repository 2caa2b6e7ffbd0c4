/*
 * Copies each Boolean from the fragment's saved-state stream onto the ready switch by calling
 * setReady.
 */
package app.inspection.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReadyObserver extends Lambda implements Function1 {
    final EventDetailFragment owner;

    ReadyObserver(EventDetailFragment eventDetailFragment) {
        super(1);
        this.owner = eventDetailFragment;
    }

    public final void onReadyChanged(Boolean isReady) {
        EventDetailFragment eventDetailFragment = this.owner;
        // A null value throws here, before unboxing.
        Intrinsics.checkNotNullExpressionValue(isReady, "isReady");
        EventDetailFragment.applyReady(eventDetailFragment, isReady.booleanValue());
    }

    @Override
    public Object invoke(Object obj) {
        onReadyChanged((Boolean) obj);
        return Unit.INSTANCE;
    }
}
