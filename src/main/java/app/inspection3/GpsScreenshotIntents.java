/*
 * Builds the Intent that opens GPSScreenshotActivity for one inspection, passing only that
 * inspection's id as an extra.
 */
package app.inspection3;

import android.content.Context;
import android.content.Intent;

import com.galsabex.android.activities.GPSScreenshotActivity;
import com.galsabex.android.model.activerecord.InspectionW;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GpsScreenshotIntents {

    private GpsScreenshotIntents() {
    }

    public /* synthetic */ GpsScreenshotIntents(DefaultConstructorMarker marker) {
        this();
    }

    public final Intent createGpsScreenshotIntent(Context context, InspectionW inspection) {
        Intent intent = new Intent().setClass(context, GPSScreenshotActivity.class);
        // The same extra key that InspectionIntents uses for the inspection id.
        intent.putExtra("com.galsabex.android.inspection_id", inspection.getInspectionId());
        return intent;
    }
}
