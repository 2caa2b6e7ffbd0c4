package app.inspection;

import app.api.ApiException;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parsed list of inspections from a server reply; the array is built only when the base response
 * reports success.
 */
public final class InspectionListResponse extends BaseResponse {
    private final Inspection2[] inspections;

    public InspectionListResponse(JSONObject serverData) throws ApiException {
        Intrinsics.checkNotNullParameter(serverData, "serverData");
        super(serverData);
        if (isSuccess()) {
            try {
                // A missing "Inspections" key throws JSONException, which surfaces as
                // ApiException; an empty array yields an empty result, not null.
                JSONArray inspectionsJSON = serverData.getJSONArray("Inspections");
                Intrinsics.checkNotNullExpressionValue(inspectionsJSON, "serverData.getJSONArray(\"Inspections\")");
                ArrayList list = new ArrayList();
                int index = 0;
                for (int count = inspectionsJSON.length(); index < count; ++index) {
                    JSONObject inspectionJSON = inspectionsJSON.getJSONObject(index);
                    Intrinsics.checkNotNullExpressionValue(inspectionJSON, "inspections.getJSONObject(i)");
                    // One malformed entry aborts the whole list rather than being skipped.
                    list.add(new Inspection2(inspectionJSON));
                }
                inspections = (Inspection2[]) list.toArray(new Inspection2[0]);
            } catch (JSONException e) {
                throw new ApiException(e);
            }
        } else {
            // Callers must expect null here whenever the reply was not a success.
            inspections = null;
        }
    }

    public final Inspection2[] getInspections() {
        return inspections;
    }
}
