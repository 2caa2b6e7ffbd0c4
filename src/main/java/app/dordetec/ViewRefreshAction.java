/*
 * Observer callback for the step counter: it ignores the counter value and redraws the fragment's
 * view wrapper from the model.
 */
package app.dordetec;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ViewRefreshAction extends Lambda implements Function1 {
    final MileageInputFragment fragment;

    ViewRefreshAction(MileageInputFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void refreshViews(Integer newValue) {
        MileageInputViewWrapper viewWrapper = MileageInputFragment.getViewWrapper(fragment);

        // The wrapper is created in onCreateView before observation starts, so this throw matters
        // only for a call made before then.
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapper = null;
        }

        viewWrapper.refresh();
    }

    @Override
    public Object invoke(Object value) {
        this.refreshViews((Integer) value);

        return Unit.INSTANCE;
    }
}
