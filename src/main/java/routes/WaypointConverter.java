/*
 * Creates Waypoint2 values from stored WaypointW records or from server JSON. Failed JSON reads
 * are turned into ApiException.
 */
package routes;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.galsabex.android.model.activerecord.WaypointW;

import org.json.JSONException;
import org.json.JSONObject;
import app.errors.ApiException;
import app.util2.JsonUtilsKt;

public final class WaypointConverter {
    private WaypointConverter() {}

    /**
     * Copies the four fields unchanged. No JSON is built until getJson is called.
     */
    public final Waypoint2 convert(WaypointW waypoint) {
        Intrinsics.checkNotNullParameter(waypoint, "waypoint");
        return new Waypoint2(waypoint.getLatitude(), waypoint.getLongitude(), waypoint.getInspectionId(), waypoint.getDescription());
    }

    public final Waypoint2 parseJson(JSONObject serverData) throws ApiException {
        Intrinsics.checkNotNullParameter(serverData, "serverData");
        try {
            // Latitude, Longitude and Description are required. A missing key or a non-numeric
            // coordinate throws JSONException, which is rethrown as ApiException.
            double latitude = serverData.getDouble("Latitude");
            double longitude = serverData.getDouble("Longitude");
            String description = serverData.getString("Description");
            // InspectionID is optional and is read through a helper that may return null.
            Long inspectionId = JsonUtilsKt.getLongOrNull(serverData, "InspectionID");
            return new Waypoint2(latitude, longitude, inspectionId, description);
        } catch (JSONException e) {
            throw new ApiException(e);
        }
    }

    public /* synthetic */ WaypointConverter(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
