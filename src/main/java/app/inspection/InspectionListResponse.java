/*
 * Parses an inspection list response. After BaseResponse reads the envelope, a successful response
 * must carry an Inspections array, and each element becomes an InspectionSummary, kept in server
 * order. A missing array or a non-object element surfaces as ApiException, while an unsuccessful
 * response leaves the array null.
 */
package app.inspection;

import app.errors.ApiException;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InspectionListResponse extends BaseResponse {
    private final InspectionSummary[] inspections;

    public InspectionListResponse(JSONObject serverData) throws ApiException {
        super(serverData);
        Intrinsics.checkNotNullParameter(serverData, "serverData");
        if (isSuccess()) {
            try {
                JSONArray inspectionsJSON = serverData.getJSONArray("Inspections");
                Intrinsics.checkNotNullExpressionValue(inspectionsJSON, "serverData.getJSONArray(\"Inspections\")");
                ArrayList list = new ArrayList();
                int index = 0;
                for (int count = inspectionsJSON.length(); index < count; ++index) {
                    JSONObject inspectionJSON = inspectionsJSON.getJSONObject(index);
                    Intrinsics.checkNotNullExpressionValue(inspectionJSON, "inspections.getJSONObject(i)");
                    list.add(new InspectionSummary(inspectionJSON));
                }
                // An empty Inspections array gives a zero-length array. Callers can therefore tell
                // it apart from the null of an unsuccessful response.
                inspections = (InspectionSummary[]) list.toArray(new InspectionSummary[0]);
            } catch (JSONException e) {
                throw new ApiException(e);
            }
        } else {
            inspections = null;
        }
    }

    public final InspectionSummary[] getInspections() {
        return inspections;
    }
}
