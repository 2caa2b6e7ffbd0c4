/*
 * Back-press callback that starts disabled via super(false) and does nothing when invoked.
 */
package app.camera;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    BackPressCallback() {
        super(false);
    }

    @Override
    public void handleOnBackPressed() {
    }
}
