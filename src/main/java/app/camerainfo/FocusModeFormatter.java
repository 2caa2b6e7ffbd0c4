package app.camerainfo;

import app.callbacks.ResultCallback;

import app.camera.FocusMode;

import app.collections.Intrinsics;
import app.collections.Lambda;

/**
 * Shared stateless instance turning each focus mode into its display text.
 */
final class FocusModeFormatter extends Lambda implements ResultCallback {
    public static final FocusModeFormatter formatter = new FocusModeFormatter();

    FocusModeFormatter() {
        super(1);
    }

    public final CharSequence format(FocusMode focusMode) {
        Intrinsics.f(focusMode, "focusMode");
        return focusMode.toString();
    }

    @Override
    public Object invoke(Object value) {
        return format((FocusMode) value);
    }
}
