/*
 * Judges a Location against optional age and accuracy limits: a null limit turns its check off,
 * and AppConfig can also turn the age check off. The public methods only forward to private
 * helpers, and isUnusable is true when either limit is exceeded.
 */
package camera;

import android.location.Location;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class LocationFreshnessKt
{
    public static final boolean isInaccurate(Location location, Integer maxAccuracy)
    {
        return isAccuracyExceeding(location, maxAccuracy);
    }

    public static final boolean isTooOld(Location location, Integer maxAge)
    {
        return isAgeExceeding(location, maxAge);
    }

    public static final boolean isUnusable(Location location, Integer maxAge, Integer maxAccuracy)
    {
        return isTooOldOrInaccurate(location, maxAge, maxAccuracy);
    }

    public static final long getAgeSeconds(Location location)
    {
        Intrinsics.checkNotNullParameter(location,"<this>");
        // Whole seconds since the fix, from epoch milliseconds: 2999 ms gives 2, and a fix time in
        // the future gives a negative age.
        return (new Date().getTime() - location.getTime()) / 1000;
    }

    private static final boolean isAccuracyExceeding(Location location, Integer maxAccuracy)
    {
        boolean defaultValue = false;

        if (maxAccuracy == null) {
            defaultValue = false;
        } else {
            // The limit must be exceeded strictly, so accuracy 20.0 against a limit of 20 passes.
            defaultValue = (location.getAccuracy() > maxAccuracy.intValue());
        }

        return defaultValue;
    }

    private static final boolean isAgeExceeding(Location location, Integer maxAge)
    {
        // No location counts as too old while the age check is switched off
        if (AppConfig.INSTANCE.isLocationAgeCheckDisabled()) {
            return false;
        }

        if (maxAge == null) {
            return false;
        }

        // Also strict: an age of exactly maxAge seconds is not too old.
        return getAgeSeconds(location) > maxAge.intValue();
    }

    private static final boolean isTooOldOrInaccurate(Location location, Integer maxAge, Integer maxAccuracy)
    {
        return isAgeExceeding(location, maxAge) || isAccuracyExceeding(location, maxAccuracy);
    }
}
