package app.camera;

import java.util.TimerTask;

import app.photo.GridUtils;

/**
 * Hides the screen's zoom slider when its timer fires; the hiding itself runs on the main thread.
 */
final class ZoomSliderHideTask extends TimerTask {
    private final LorveDexScreen screen;

    ZoomSliderHideTask(LorveDexScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        GridUtils.INSTANCE.runOnMainThread(new HideOtherViewRunnable(this.screen));
    }
}
