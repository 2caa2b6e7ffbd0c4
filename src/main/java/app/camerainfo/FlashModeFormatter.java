package app.camerainfo;

import app.callbacks.ResultCallback;

import app.camera.FlashMode;

import app.collections.Intrinsics;
import app.collections.Lambda;

/**
 * Shared stateless instance turning each flash mode into its display text.
 */
final class FlashModeFormatter extends Lambda implements ResultCallback {
    public static final FlashModeFormatter formatter = new FlashModeFormatter();

    FlashModeFormatter() {
        super(1);
    }

    public final CharSequence format(FlashMode flashMode) {
        Intrinsics.f(flashMode, "flashMode");
        return flashMode.toString();
    }

    @Override
    public Object invoke(Object value) {
        return format((FlashMode) value);
    }
}
