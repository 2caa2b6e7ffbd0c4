/*
 * Wraps a single-inspection response. BaseResponse reads the envelope first, and only when it
 * reports success is the same JSON object parsed as a ServerInspection, so the inspection keys sit
 * at the top level beside the envelope's.
 */
package app.inspection;

import app.errors.ApiException;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class InspectionDetailResponse extends BaseResponse {
    private final ServerInspection serverInspection;

    public InspectionDetailResponse(JSONObject serverData) throws ApiException {
        super(serverData);
        Intrinsics.checkNotNullParameter(serverData, "serverData");
        if (isSuccess()) {
            this.serverInspection = new ServerInspection(serverData);
        } else {
            // An unsuccessful response parses no inspection, so getServerInspection returns null.
            this.serverInspection = null;
        }
    }

    public final ServerInspection getServerInspection() {
        return serverInspection;
    }
}
