package app.camerainfo;

import core.NoValue;

import app.callbacks.ResultCallback;

import app.collections.Intrinsics;
import app.collections.Lambda;

/**
 * One-argument callback that pushes the observed text into the fragment's view.
 */
final class SetTextAction extends Lambda implements ResultCallback {
    final CameraInfoFragment fragment;

    SetTextAction(CameraInfoFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void setText(String it) {
        CameraInfoView viewWrapper = CameraInfoFragment.viewWrapperOf(fragment);
        // Intrinsics.o is called when the view wrapper was never created.
        if (viewWrapper == null) {
            Intrinsics.o("viewWrapper");
            viewWrapper = null;
        }
        // Checks the observed value before it reaches the view.
        Intrinsics.e(it, "it");
        viewWrapper.setContent(it);
    }

    @Override
    public Object invoke(Object value) {
        setText((String) value);
        return NoValue.INSTANCE;
    }
}
