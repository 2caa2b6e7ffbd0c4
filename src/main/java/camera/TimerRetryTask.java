package camera;

import app.photo.LocationProvider;
import java.util.TimerTask;

/**
 * Timer task that has the owner work out its GPS status again from its latest location.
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
        LocationProvider.refreshStatus(this.owner);
    }
}
