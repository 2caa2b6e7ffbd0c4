/*
 * Callback that passes each Integer it receives to the owning InspectionFragment's
 * onZoomLevelChanged.
 */
package app.camera;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ZoomLambda2  extends Lambda implements Function1 {
    final InspectionFragment owner;
    ZoomLambda2(InspectionFragment fragment) {
        super(1);
        this.owner = fragment;
    }

    public final void accept(Integer zoom) {
        owner.onZoomLevelChanged(zoom);
    }

    @Override
    public Object invoke(Object paramAnonymousObject) {
        // An argument that is not an Integer fails here with ClassCastException; Unit is returned
        // only as a placeholder result.
        accept((Integer) paramAnonymousObject);
        return Unit.INSTANCE;
    }
}
