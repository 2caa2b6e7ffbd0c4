/*
 * DrawableOverlay backed by the given view's ViewOverlay, which is fetched once at construction.
 * add and remove pass drawables straight through to it.
 */
package app.overlay;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

class OverlayWrapper implements DrawableOverlay {

    private final ViewOverlay overlay;

    OverlayWrapper(View view) {
        overlay = view.getOverlay();
    }

    @Override
    public void add(Drawable d) {
        overlay.add(d);
    }

    @Override
    public void remove(Drawable d) {
        overlay.remove(d);
    }
}
