/*
 * Holds the per-inspection fields the list needs, filled either from a JSON list entry or copied
 * from a ServerInspection through its getters. Both constructors set the same seven fields, so a
 * summary looks the same whichever source it came from. Only the JSON path can fail.
 */
package app.inspection;

import com.galsabex.android.model.activerecord.InspectionW;

import org.json.JSONObject;

import app.errors.ApiException;

/**
 * What the inspection list tells about one inspection (id, inspector, status, versions of its
 * forms, upload id), read from a list entry or taken from a full ServerInspection.
 */
public final class InspectionSummary {
    private final long inspectionId;
    private final int inspectorUserId;
    private final InspectionW.RemoteStatus status;
    private final int inspectionVersion;
    private final long formTemplateId;
    private final Long newEventFormTemplateId;
    private final String uploadId;

    public InspectionSummary(JSONObject serverData) throws ApiException {
        try {
            // ID, InspectorUserID, Status, InspectionVersion and FormTemplateID use throwing
            // getters, so any one missing or mistyped fails the entry.
            this.inspectionId = serverData.getLong("ID");
            this.inspectorUserId = serverData.getInt("InspectorUserID");
            // The numeric status is turned into a RemoteStatus by its fromCode.
            this.status = InspectionW.RemoteStatus.Companion.fromCode(serverData.getInt("Status"));
            this.inspectionVersion = serverData.getInt("InspectionVersion");
            this.formTemplateId = serverData.getLong("FormTemplateID");
            // isNull covers both an absent key and a JSON null, so these two optional fields
            // become null instead of throwing, which is why the template id is a boxed Long.
            this.newEventFormTemplateId = serverData.isNull("NewEventFormTemplateID") ? null : serverData.getLong("NewEventFormTemplateID");
            this.uploadId = serverData.isNull("UploadID") ? null : serverData.getString("UploadID");
        } catch (Exception e) {
            // Catching Exception also wraps any failure from fromCode, not only JSONException.
            throw new ApiException(e);
        }
    }

    public InspectionSummary(ServerInspection inspection) {
        this.inspectionId = inspection.getId();
        this.inspectorUserId = inspection.getInspectorUserId();
        this.status = inspection.getRemoteStatus();
        this.inspectionVersion = inspection.getInspectionVersion();
        this.formTemplateId = inspection.getFormTemplateId();
        this.newEventFormTemplateId = inspection.getNewEventFormTemplateId();
        this.uploadId = inspection.getUploadId();
    }

    public final long getInspectionId() {
        return this.inspectionId;
    }

    public final int getInspectorUserId() {
        return this.inspectorUserId;
    }

    public final InspectionW.RemoteStatus getStatus() {
        return this.status;
    }

    public final int getInspectionVersion() {
        return this.inspectionVersion;
    }

    public final long getFormTemplateId() {
        return this.formTemplateId;
    }

    public final Long getNewEventFormTemplateId() {
        return this.newEventFormTemplateId;
    }

    public final String getUploadId() {
        return this.uploadId;
    }
}
