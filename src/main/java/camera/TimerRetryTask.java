package camera;

import app.photo.LocationProvider;
import java.util.TimerTask;

/**
 * Timer task that asks the owner to request a location again.
 */
public final class TimerRetryTask extends TimerTask
{
    final LocationProvider owner;

    public TimerRetryTask(LocationProvider owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        // Runs on the timer's thread, not the main thread.
        LocationProvider.retryLocationRequest(this.owner);
    }
}
