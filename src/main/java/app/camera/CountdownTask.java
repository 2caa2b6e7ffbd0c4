package app.camera;

import java.util.TimerTask;

import app.photo.GridUtils;
import app.collections.n_2;

public final class CountdownTask extends TimerTask {
    final LorveDexViewModel viewModel;

    public CountdownTask(LorveDexViewModel $viewModel) {
        this.viewModel = $viewModel;
    }

    @Override
    public void run() {
        // The remaining value must be set; n_2.c enforces this.
        Object remainingValue = this.viewModel.getCountdownRemaining().e();
        n_2.c(remainingValue);
        int remaining = ((Number) remainingValue).intValue() - 1;
        this.viewModel.getCountdownRemaining().j(remaining);
        // Uses <= so the countdown also stops when it goes past zero; the picture is then taken on
        // the posted runnable.
        if (remaining <= 0) {
            LorveDexViewModel.cancelShutterDelayFor(this.viewModel);
            GridUtils.INSTANCE.post(new ResumeRunnable(this.viewModel));
        }
    }
}
