package app.util2;

import android.location.Location;

import kotlin.jvm.internal.Intrinsics;

public final class LocationUtilsKt {
    public static final int distanceFeetTo(Location location, Location other) {
        Intrinsics.checkNotNullParameter(location, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        // Converts metres to feet; the cast truncates, so 10 m (32.8084 ft) becomes 32.
        return (int) (location.distanceTo(other) * 3.28084d);
    }

    public static final boolean isValidLocation(Location location) {
        Intrinsics.checkNotNullParameter(location, "<this>");
        // Both ends of each range are inclusive, so exactly 90 or -180 counts as valid.
        return -90.0d <= location.getLatitude() && location.getLatitude() <= 90.0d && -180.0d <= location.getLongitude() && location.getLongitude() <= 180.0d;
    }

    /**
     * True when the fix's own time and the device clock are more than five minutes apart, which
     * means the device clock is wrong.
     */
    public static final boolean hasClockError(Location location) {
        Intrinsics.checkNotNullParameter(location, "<this>");
        return Math.abs(location.getTime() - System.currentTimeMillis()) > 5 * 60 * 1000L;
    }
}
