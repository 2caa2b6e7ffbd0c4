/*
 * Callback that passes each Integer it receives to the owning InspectionFragment's onTimerChanged;
 * invoke casts the argument and returns Unit.
 */
package app.camera;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ZoomLambda  extends Lambda implements Function1 {
    final InspectionFragment owner;

    ZoomLambda(InspectionFragment fragment) {
        super(1);
        this.owner = fragment;
    }

    public final void accept(Integer zoom) {
        owner.onTimerChanged(zoom);
    }

    @Override
    public Object invoke(Object paramAnonymousObject) {
        accept((Integer) paramAnonymousObject);
        return Unit.INSTANCE;
    }
}
