package app.dordetec;

import app.callbacks.Function1;
import app.collections.Intrinsics;
import app.collections.Lambda;
import app.lang.Unit;

final class ViewRefreshAction extends Lambda implements Function1 {
    final MileageInputFragment fragment;

    ViewRefreshAction(MileageInputFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * The new counter value is ignored; any change just triggers a full redraw of the view
     * wrapper.
     */
    public final void refreshViews(Integer newValue) {
        MileageInputViewWrapper viewWrapper = MileageInputFragment.getViewWrapper(fragment);

        // Reports the uninitialised property when the view has not been created yet.
        if (viewWrapper == null) {
            Intrinsics.o("viewWrapper");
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
