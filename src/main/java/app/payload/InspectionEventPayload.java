/*
 * Serializes one InspectionEvent to JSON once, at construction, through the shared serializer, so
 * later changes to the event are not reflected. toJsonString only renders the stored object.
 */
package app.payload;

import com.galsabex.android.model.activerecord.InspectionEvent;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class InspectionEventPayload implements JsonPayload {

    public static final InspectionEventSerializer serializer = new InspectionEventSerializer(null);

    private final JSONObject params;

    public InspectionEventPayload(final InspectionEvent inspectionEvent) throws JSONException {
        Intrinsics.checkNotNullParameter(inspectionEvent, "inspectionEvent");
        // A JSONException from serializing escapes the constructor, so no payload is created.
        this.params = InspectionEventSerializer.serialize(serializer, inspectionEvent);
    }

    @Override
    public String toJsonString() {
        final String str = params.toString();
        Intrinsics.checkNotNullExpressionValue(str, "params.toString()");
        return str;
    }

}
