/*
 * Observer callback that forwards an Integer to the fragment's LorveDexScreen as its selected
 * label index.
 */
package app.camera;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ZoomLevelHandler extends Lambda implements Function1  {
    final InspectionFragment fragment;

    ZoomLevelHandler(InspectionFragment inspectionFragment) {
        super(1);
        this.fragment = inspectionFragment;
    }

    public final void invoke(Integer it) {
        LorveDexScreen viewWrapper = InspectionFragment.getViewWrapper(this.fragment);
        // A missing viewWrapper throws Kotlin's UninitializedPropertyAccessException, so the null
        // assignment after it is never reached.
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapper = null;
        }
        // A null value throws NullPointerException before it reaches the screen.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        viewWrapper.setSelectedLabelIndex(it);
    }

    @Override
    public Object invoke(Object p1) {
        invoke((Integer) p1);
        return Unit.INSTANCE;
    }
}
