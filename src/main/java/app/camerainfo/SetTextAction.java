/*
 * Observer body that copies each new report string into the fragment's CameraInfoView; invoke
 * casts the value to String and returns Unit.INSTANCE as Function1 requires.
 */
package app.camerainfo;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SetTextAction extends Lambda implements Function1 {
    final CameraInfoFragment fragment;

    SetTextAction(CameraInfoFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void setText(String it) {
        CameraInfoView viewWrapper = CameraInfoFragment.viewWrapperOf(fragment);
        // Intrinsics.throwUninitializedPropertyAccessException is called when the view wrapper was never created.
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapper = null;
        }
        // A null LiveData value is rejected here rather than passed on to setContent, which also
        // rejects null.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        viewWrapper.setContent(it);
    }

    @Override
    public Object invoke(Object value) {
        setText((String) value);
        return Unit.INSTANCE;
    }
}
