/*
 * Function object that turns a FocusMode into its toString text; AnalyticsLogger uses it to join
 * focus modes into one string.
 */
package app.analytics;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.functions.Function1;
import app.camera.FocusMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FocusModeNameFormatter extends Lambda implements Function1 {

    public final static FocusModeNameFormatter INSTANCE = new FocusModeNameFormatter();

    FocusModeNameFormatter() {
        // Arity 1 matches the single argument of invoke.
        super(1);
    }

    @NotNull
    public final CharSequence toDisplayString(@NotNull FocusMode it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.toString();
    }

    @Override
    public Object invoke(Object value) {
        return this.toDisplayString((FocusMode) value);
    }
}
