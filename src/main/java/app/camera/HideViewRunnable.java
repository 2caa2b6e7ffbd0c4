package app.camera;

final class HideViewRunnable implements Runnable {
    final LorveDexScreen owner;

    HideViewRunnable(LorveDexScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // 8 is View.GONE, so this hides the setting feedback label.
        LorveDexScreen.settingFeedbackLabelOf(owner).setVisibility(8);
    }
}
