package app.camera;

final class HideOtherViewRunnable implements Runnable {
    final LorveDexScreen owner;

    HideOtherViewRunnable(LorveDexScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // 8 is View.GONE, so this hides the zoom slider.
        LorveDexScreen.zoomSliderOf(owner).setVisibility(8);
    }
}
