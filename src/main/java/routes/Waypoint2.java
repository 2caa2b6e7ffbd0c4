/*
 * Waypoint value with coordinates, an optional inspection id and a description. Its JSON form is
 * built on the first getJson call and cached after that. Route serialisation puts that cached
 * object straight into its arrays.
 */
package routes;

import app.callbacks.Producer;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.json.JSONException;
import org.json.JSONObject;
public final class Waypoint2 {
    public static final WaypointConverter converter = new WaypointConverter(null);

    private final double latitude;
    private final double longitude;
    private final Long inspectionId;
    private final String description;
    /**
     * Holds the JSON built by the Producer below on the first getJson call.
     */
    private final Lazy jsonLazy;

    public Waypoint2(double latitude, double longitude, Long inspectionId, String description) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.inspectionId = inspectionId;
        this.description = description;
        this.jsonLazy = LazyKt.lazy(new Producer() {
            @Override
            public JSONObject create() {
                JSONObject json = new JSONObject();
                try {
                    json.put("Latitude", getLatitude());
                    json.put("Longitude", getLongitude());
                    // JSONObject.put with a null value removes the key. So a null inspection id,
                    // or a null description, is left out of the output.
                    json.put("InspectionID", getInspectionId());
                    json.put("Description", getDescription());
                } catch (JSONException e) {
                    // put throws JSONException for non-finite doubles. A NaN latitude therefore
                    // makes getJson throw IllegalStateException.
                    throw new IllegalStateException(e);
                }
                return json;
            }
        });
    }

    public final String getDescription() {
        return description;
    }

    public final Long getInspectionId() {
        return inspectionId;
    }

    /**
     * Returns the same JSONObject on every call, so changes a caller makes to it are seen by later
     * callers and by route arrays.
     */
    public final JSONObject getJson() {
        return (JSONObject) jsonLazy.getValue();
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }
}
