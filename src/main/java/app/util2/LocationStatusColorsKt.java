/*
 * Maps each GpsStatus to the color resource IDs used for the location status label, one function
 * for the background and one for the text, both with the same seven cases. The results are
 * resource IDs, not colors, so callers must resolve them; InspectionImagesTab does so with
 * ContextCompat.getColor. A status not matched by any case throws NoWhenBranchMatchedException, so
 * a new GpsStatus constant needs a case in both functions.
 */
package app.util2;

import com.galsabex.android.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import app.photo.GpsStatus;

public final class LocationStatusColorsKt {
    public static final int getStatusBackgroundColor(GpsStatus gpsStatus) {
        Intrinsics.checkNotNullParameter(gpsStatus, "<this>");
        switch (gpsStatus) {
            case NOT_TRACKING:
                return R.color.locationStatusBackgroundNotTracking;
            case DISABLED:
                return R.color.locationStatusBackgroundDisabled;
            case UNAVAILABLE:
                return R.color.locationStatusBackgroundUnavailable;
            case TOO_WEAK:
                return R.color.locationStatusBackgroundTooWeak;
            case VERY_WEAK:
                return R.color.locationStatusBackgroundVeryWeak;
            case WEAK:
                return R.color.locationStatusBackgroundWeak;
            case GOOD:
                return R.color.locationStatusBackgroundGood;
            // Reached only by a constant that none of the seven cases match.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final int getStatusTextColor(GpsStatus gpsStatus) {
        Intrinsics.checkNotNullParameter(gpsStatus, "<this>");
        switch (gpsStatus) {
            case NOT_TRACKING:
                return R.color.locationStatusTextNotTracking;
            case DISABLED:
                return R.color.locationStatusTextDisabled;
            case UNAVAILABLE:
                return R.color.locationStatusTextUnavailable;
            case TOO_WEAK:
                return R.color.locationStatusTextTooWeak;
            case VERY_WEAK:
                return R.color.locationStatusTextVeryWeak;
            case WEAK:
                return R.color.locationStatusTextWeak;
            case GOOD:
                return R.color.locationStatusTextGood;
            // Same fallback as the background function, so the two stay in step.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
