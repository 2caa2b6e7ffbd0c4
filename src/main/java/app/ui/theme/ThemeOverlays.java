/*
 * Wraps a view's context in the theme overlay named by its materialThemeOverlay attribute, then
 * re-applies the view's own theme on top. wrapWithOverlay drives this, using the two private
 * readers to pull resource ids from the view's attributes and default style.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import material.AppAttrs;

public class ThemeOverlays {
  private static final int[] themeAttrs = {android.R.attr.theme, AppAttrs.theme};

  private static final int[] overlayAttrs = {AppAttrs.materialThemeOverlay};

  private static int getThemeOverlayAttr(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
    int themeId = a.getResourceId(0, 0);
    // Indices follow the themeAttrs order, and a missing attribute yields 0.
    int appTheme = a.getResourceId(1, 0);
    a.recycle();
    // android:theme takes precedence over the app theme attribute
    int amFinal;
    if (themeId == 0) {
      amFinal = appTheme;
    } else {
      amFinal = themeId;
    }

    return amFinal;
  }

  private static int getMaterialOverlayId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
    int materialOverlayThemeId = a.getResourceId(0, 0);
    a.recycle();
    return materialOverlayThemeId;
  }

  public static Context wrapWithOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    int materialOverlayThemeId = getMaterialOverlayId(context, attrs, defStyleAttr, defStyleRes);
    boolean isAleadySet = (context instanceof ContextThemeWrapper) && (((ContextThemeWrapper) context).getThemeResId() == materialOverlayThemeId);
    // Returning the same context when the overlay is absent or is already its theme avoids
    // stacking a duplicate wrapper.
    if (materialOverlayThemeId == 0 || (isAleadySet)) return context;

    ContextThemeWrapper themedContext = new ContextThemeWrapper(context, materialOverlayThemeId);
    int themeOverlayThemeId = getThemeOverlayAttr(context, attrs);

    if (themeOverlayThemeId != 0) {
      // force=true lets the view's theme override overlay values. For example, themeId 0 with an
      // app theme set applies that app theme.
      themedContext.getTheme().applyStyle(themeOverlayThemeId, true);
    }

    return themedContext;
  }
}
