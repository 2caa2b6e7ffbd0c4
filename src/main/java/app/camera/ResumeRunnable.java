/*
 * Runnable that calls takePicture on its view model, and CountdownTask posts it to the main
 * thread.
 */
package app.camera;

final class ResumeRunnable implements Runnable {
    final CameraViewModel viewModel;

    ResumeRunnable(CameraViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        this.viewModel.takePicture();
    }
}
