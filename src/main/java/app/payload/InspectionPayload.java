/*
 * Builds the inspection upload JSON once, in the constructor, through the shared
 * InspectionPayloadBuilder. toJsonString only renders that stored object.
 */
package app.payload;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

/**
 * JSON payload for an inspection.
 */
public final class InspectionPayload implements JsonPayload {

    public static final InspectionPayloadBuilder builder = new InspectionPayloadBuilder(null);

    private final JSONObject params;

    public InspectionPayload(final InspectionSource inspection) {
        Intrinsics.checkNotNullParameter(inspection, "inspection");
        // The builder catches JSON errors, so construction does not fail on them. A failing key
        // can leave the object partly filled.
        this.params = InspectionPayloadBuilder.build(builder, inspection);
    }

    @Override
    public String toJsonString() {
        final String str = params.toString();
        Intrinsics.checkNotNullExpressionValue(str, "params.toString()");
        return str;
    }
}
