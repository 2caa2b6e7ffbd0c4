package app.analytics;

import org.jetbrains.annotations.NotNull;

import app.callbacks.ResultCallback;
import app.camera.FocusMode;
import app.collections.Intrinsics;
import app.collections.Lambda;

/**
 * One-argument callback that turns a FocusMode into its toString() text, used when joining focus
 * mode lists for analytics.
 */
final class FocusModeNameFormatter extends Lambda implements ResultCallback {

    public final static FocusModeNameFormatter INSTANCE = new FocusModeNameFormatter();

    FocusModeNameFormatter() {
        super(1);
    }

    @NotNull
    public final CharSequence toDisplayString(@NotNull FocusMode it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.toString();
    }

    /**
     * Untyped entry point; a value that is not a FocusMode fails the cast with ClassCastException.
     */
    @Override
    public Object invoke(Object value) {
        return this.toDisplayString((FocusMode) value);
    }
}
