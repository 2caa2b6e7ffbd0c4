/*
 * Back-press handler that, once enabled, hides the label selector on the screen it was built with.
 */
package app.camera;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback2 extends OnBackPressedCallback {
    final LorveDexScreen wrapper;

    BackPressCallback2(LorveDexScreen lorveDexScreen) {
        // Starts disabled, so back presses pass through to other handlers until something enables
        // this callback.
        super(false);
        this.wrapper = lorveDexScreen;
    }

    @Override
    public void handleOnBackPressed() {
        wrapper.hideLabelSelector();
    }

}
