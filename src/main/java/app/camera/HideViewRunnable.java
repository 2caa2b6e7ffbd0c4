/*
 * When run, hides the setting feedback label of the given LorveDexScreen by setting it to GONE.
 */
package app.camera;

import android.view.View;

final class HideViewRunnable implements Runnable {
    final LorveDexScreen owner;

    HideViewRunnable(LorveDexScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LorveDexScreen.settingFeedbackLabelOf(owner).setVisibility(View.GONE);
    }
}
