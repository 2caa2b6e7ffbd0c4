/*
 * Turns each FocusMode into its toString text for joinToString. invoke casts its argument, so a
 * value that is not a FocusMode throws ClassCastException, and format rejects null through
 * checkNotNullParameter.
 */
package app.camerainfo;

import kotlin.jvm.functions.Function1;

import app.camera.FocusMode;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FocusModeFormatter extends Lambda implements Function1 {
    public static final FocusModeFormatter formatter = new FocusModeFormatter();

    FocusModeFormatter() {
        super(1);
    }

    public final CharSequence format(FocusMode focusMode) {
        Intrinsics.checkNotNullParameter(focusMode, "focusMode");
        return focusMode.toString();
    }

    @Override
    public Object invoke(Object value) {
        return format((FocusMode) value);
    }
}
