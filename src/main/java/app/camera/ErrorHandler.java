/*
 * One-argument lambda that forwards each received Exception to InspectionFragment.onError for its
 * fragment.
 */
package app.camera;

import kotlin.Unit;
import t6.l_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ErrorHandler extends Lambda implements l_2 {
    final InspectionFragment viewModel;

    ErrorHandler(InspectionFragment $viewModel) {
        super(1);
        this.viewModel = $viewModel;
    }

    public final void onError(Exception p1) {
        // A null argument throws here, so onError is never called with null.
        Intrinsics.checkNotNullExpressionValue(p1, "it");
        InspectionFragment.onError(this.viewModel, p1);
    }

    @Override
    public Object h(Object obj) {
        onError((Exception) obj);
        return Unit.INSTANCE;
    }
}
