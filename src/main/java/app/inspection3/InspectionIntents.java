/*
 * Builds the Intent that opens InspectionActivity for an inspection id, with optional latitude and
 * longitude extras. buildIntentForInspection goes through the defaults helper, which can force
 * either coordinate to null before it delegates to buildInspectionIntent.
 */
package app.inspection3;

import android.content.Context;
import android.content.Intent;

import com.galsabex.android.activities.InspectionActivity;
import com.galsabex.android.model.activerecord.InspectionW;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InspectionIntents {

    private InspectionIntents() {
    }

    public /* synthetic */ InspectionIntents(DefaultConstructorMarker marker) {
        this();
    }

    // Bits 4 and 8 of the mask leave latitude and longitude unset.
    public static /* synthetic */ Intent buildInspectionIntentWithDefaults$default(InspectionIntents inspectionIntents, Context context, long inspectionId, Double latitude, Double longitude, int mask, Object unused) {
        // The mask bits can only replace arguments with null; they never add values. The trailing
        // Object parameter is ignored.
        if ((mask & 4) != 0) {
            latitude = null;
        }
        if ((mask & 8) != 0) {
            longitude = null;
        }
        return inspectionIntents.buildInspectionIntent(context, inspectionId, latitude, longitude);
    }

    public final Intent buildInspectionIntent(Context context, long inspectionId, Double latitude, Double longitude) {
        Intent intent = new Intent(context, InspectionActivity.class);
        intent.putExtra("com.galsabex.android.inspection_id", inspectionId);
        // A null coordinate is omitted instead of written, so each coordinate extra is present
        // only when a value was given.
        if (latitude != null) {
            intent.putExtra("com.galsabex.android.latitude", latitude.doubleValue());
        }
        if (longitude != null) {
            intent.putExtra("com.galsabex.android.longitude", longitude.doubleValue());
        }
        return intent;
    }

    public final Intent buildIntentForInspection(Context context, InspectionW inspection) {
        // Mask 12 is 4 + 8, so both bits are set. Latitude and longitude are forced to null, and
        // the Intent carries only the inspection id extra.
        return buildInspectionIntentWithDefaults$default(this, context, inspection.getInspectionId(), null, null, 12, null);
    }
}
