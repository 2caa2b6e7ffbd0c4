/*
 * Callback that forwards each chosen FocusMode to the owning InspectionFragment's
 * onFocusModeChanged.
 */
package app.camera;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FocusModeLambda  extends Lambda implements Function1 {
    final InspectionFragment owner;
    FocusModeLambda(InspectionFragment fragment) {
        super(1);
        this.owner = fragment;
    }

    public final void accept(FocusMode focusMode) {
        owner.onFocusModeChanged(focusMode);
    }

    @Override
    public Object invoke(Object paramAnonymousObject) {
        // An argument that is not a FocusMode fails here with ClassCastException; the returned
        // Unit carries no result.
        accept((FocusMode) paramAnonymousObject);
        return Unit.INSTANCE;
    }
}
