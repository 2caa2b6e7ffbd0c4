package app.photo;

import android.location.Location;

/**
 * A callback for location and GPS status changes.
 */
public interface LocationStatusListener {

    /**
     * Called when our location changes
     */
    void onLocationChanged(Location loc);

    /**
     * Called when the GPS status changes.
     */
    void onGpsStatusChanged(GpsStatus status);
}
