/*
 * TimerTask that lowers the view model's countdown by one on each run and, once it reaches zero,
 * cancels the shutter delay and takes a picture on the main thread.
 */
package app.camera;

import java.util.TimerTask;

import app.photo.GridUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CountdownTask extends TimerTask {
    final CameraViewModel viewModel;

    public CountdownTask(CameraViewModel $viewModel) {
        this.viewModel = $viewModel;
    }

    @Override
    public void run() {
        // The remaining value must be set; Intrinsics.checkNotNull enforces this.
        Object remainingValue = this.viewModel.getCountdownRemaining().getValue();
        Intrinsics.checkNotNull(remainingValue);
        // Example: a remaining value of 3 posts 2, and a value of 1 posts 0 and triggers the
        // capture.
        int remaining = ((Number) remainingValue).intValue() - 1;
        this.viewModel.getCountdownRemaining().postValue(remaining);
        if (remaining <= 0) {
            this.viewModel.cancelShutterDelay();
            // takePicture is handed to the main thread through ResumeRunnable, because run
            // executes on the Timer's own thread.
            GridUtils.INSTANCE.runOnMainThread(new ResumeRunnable(this.viewModel));
        }
    }
}
