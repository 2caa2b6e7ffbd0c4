/*
 * Maps an InspectionEvent onto the event upload's JSON keys. The static serialize bridge forwards
 * to the private method, which reads each field in turn.
 */
package app.payload;

import com.galsabex.android.model.activerecord.InspectionEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONException;
import org.json.JSONObject;

public final class InspectionEventSerializer {

    private InspectionEventSerializer() {
    }

    public InspectionEventSerializer(final DefaultConstructorMarker marker) {
        this();
    }

    public static final JSONObject serialize(final InspectionEventSerializer nSerializer,
                                             final InspectionEvent nEvent) throws JSONException {
        return nSerializer.serializeEvent(nEvent);
    }

    private final JSONObject serializeEvent(final InspectionEvent event) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        // JSONObject.put removes the key when the value is null. A null status or form config
        // instead throws NullPointerException from the chained getter.
        jsonObject.put("InspectionID", event.getInspectionId());
        jsonObject.put("EventID", event.getGlobalId());
        jsonObject.put("Status", event.getStatus().getRawValue());
        jsonObject.put("FormHash", event.getFormConfig().getHex());
        jsonObject.put("RenderData", event.getFormJson());
        jsonObject.put("CreatedByUserID", event.getCreatedByUserId());
        // Creation time is sent in whole seconds. For example, 1700000000123 ms becomes
        // 1700000000, and the remaining milliseconds are dropped.
        jsonObject.put("CreationTimestamp", event.getCreationDate().getTime() / 1000);
        return jsonObject;
    }
}
