package app.camera;

/**
 * Takes the picture when run.
 */
final class ResumeRunnable implements Runnable {
    final LorveDexViewModel viewModel;

    ResumeRunnable(LorveDexViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        this.viewModel.takePicture();
    }
}
