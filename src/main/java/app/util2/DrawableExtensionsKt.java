package app.util2;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableExtensionsKt {
    private DrawableExtensionsKt() {
    }

    /**
     * Tints the drawable in place, so every view sharing it changes colour.
     */
    public static final void setTint(Drawable drawable, int color) {
        Intrinsics.checkNotNullParameter(drawable, "<this>");
        DrawableCompat.setTint(drawable, color);
    }
}
