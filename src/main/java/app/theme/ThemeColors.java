/*
 * Static color helpers that resolve theme attributes to ints through ThemeResolver and adjust a
 * color's alpha. resolveAttr falls back to theDefault when resolution yields no TypedValue.
 * blendViewAlpha resolves two attributes against a view and passes them to scaleAlpha.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import app.resources.ThemeResolver;

public class ThemeColors {
    public static int resolveAttr(Context context, int attr, int theDefault) {
        TypedValue typedValue = ThemeResolver.resolveTypedValue(context, attr);
        return typedValue != null ? typedValue.data : theDefault;
    }

    public static int resolveAttrByName(Context context, int attr, String rattr) {
        return ThemeResolver.resolveNamed(context, attr, rattr);
    }

    public static int resolveViewAttr(View view, int attr) {
        return ThemeResolver.resolveView(view, attr);
    }

    public static int resolveViewAttrOr(View view, int attr, int fallback) {
        return resolveAttr(view.getContext(), attr, fallback);
    }

    public static int withAlpha(int i, int i2) {
        return androidx.core.graphics.a_2.c(i2, i);
    }

    /**
     * Scales i2's alpha by f with rounding, for example alpha 200 with f 0.5 gives 100. It passes
     * i2 and that alpha to a_2.f, then hands i and the result to withAlpha.
     */
    public static int scaleAlpha(int i, int i2, float f) {
        return withAlpha(i, androidx.core.graphics.a_2.f(i2, Math.round(Color.alpha(i2) * f)));
    }

    public static int blendViewAlpha(View view, int i, int i2, float f) {
        return scaleAlpha(resolveViewAttr(view, i), resolveViewAttr(view, i2), f);
    }
}
