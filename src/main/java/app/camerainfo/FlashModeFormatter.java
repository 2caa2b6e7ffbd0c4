/*
 * Turns each FlashMode into its toString text for joinToString. invoke casts its argument, so a
 * value that is not a FlashMode throws ClassCastException, and format rejects null through
 * checkNotNullParameter.
 */
package app.camerainfo;

import kotlin.jvm.functions.Function1;

import app.camera.FlashMode;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FlashModeFormatter extends Lambda implements Function1 {
    public static final FlashModeFormatter formatter = new FlashModeFormatter();

    FlashModeFormatter() {
        super(1);
    }

    public final CharSequence format(FlashMode flashMode) {
        Intrinsics.checkNotNullParameter(flashMode, "flashMode");
        return flashMode.toString();
    }

    @Override
    public Object invoke(Object value) {
        return format((FlashMode) value);
    }
}
