/*
 * When run, hides the zoom slider of the given LorveDexScreen by setting it to GONE.
 */
package app.camera;

import android.view.View;

final class HideOtherViewRunnable implements Runnable {
    final LorveDexScreen owner;

    HideOtherViewRunnable(LorveDexScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LorveDexScreen.zoomSliderOf(owner).setVisibility(View.GONE);
    }
}
