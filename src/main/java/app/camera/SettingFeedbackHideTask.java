package app.camera;

import java.util.TimerTask;

import app.photo.GridUtils;

/**
 * Hides the screen's setting feedback label when its timer fires; the hiding itself runs on the main thread.
 */
final class SettingFeedbackHideTask extends TimerTask {
    private final LorveDexScreen screen;

    SettingFeedbackHideTask(LorveDexScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        GridUtils.INSTANCE.runOnMainThread(new HideViewRunnable(this.screen));
    }
}
