package camera;

import app.photo.LocationProvider;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer task that clears the owner's best location and stops its polling timer.
 */
public final class TimerCleanupTask extends TimerTask
{
    final LocationProvider owner;

    public TimerCleanupTask(LocationProvider owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        // The best location is cleared before the timer is cancelled.
        LocationProvider.setBestLocation(this.owner, null);
        Timer timer = LocationProvider.getTimer(this.owner);

        if (timer != null) {
            timer.cancel();
        }

        // The timer field is dropped so a later request must create a new timer.
        LocationProvider.setTimer(this.owner, null);
    }
}
