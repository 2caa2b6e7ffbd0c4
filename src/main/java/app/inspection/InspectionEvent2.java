/*
 * Parses one inspection event from server JSON into an immutable value: event ID, status, form
 * template ID and hash, render data hash, creator name, and creation and upload dates. Every key
 * is required, and fields are read in declaration order. Construction stops at the first missing
 * key, unmapped status code, rejected hash or null date conversion. ServerInspection.parseEvents
 * creates one of these for each Events element.
 */
package app.inspection;

import app.inspections.store.Md5FileHash;
import com.galsabex.android.model.activerecord.InspectionEvent;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public final class InspectionEvent2 {
    private final String eventId;
    private final InspectionEvent.Status status;
    private final Md5FileHash formTemplateHash;
    private final long formTemplateId;
    private final Md5FileHash renderDataHash;
    private final String createdByName;
    private final Date creationDate;
    private final Date uploadDate;

    public InspectionEvent2(JSONObject json) {
        try {
            Intrinsics.checkNotNullParameter(json, "json");
            String value = json.getString("EventID");
            Intrinsics.checkNotNullExpressionValue(value, "json.getString(\"EventID\")");
            this.eventId = value;
            // fromRawValue yields null for a status code it does not map. That null becomes an
            // exception here instead of being stored.
            InspectionEvent.Status parsedStatus = InspectionEvent.Status.Companion.fromRawValue(json.getInt("Status"));
            if (parsedStatus == null) {
                throw new Exception("Invalid value for event status.");
            } else {
                this.status = parsedStatus;
                // Each hash is assigned before its null test, but the throw that follows a null
                // means no instance is ever returned with a null hash.
                this.formTemplateHash = Md5FileHash.factory.fromHexString(json.getString("FormTemplateHash"));
                if (this.formTemplateHash == null) {
                    throw new Exception("Invalid event form template hash value.");
                } else {
                    this.formTemplateId = json.getLong("FormTemplateID");
                    this.renderDataHash = Md5FileHash.factory.fromHexString(json.getString("RenderDataHash"));
                    if (this.renderDataHash == null) {
                        throw new Exception("Invalid event form render data hash value.");
                    } else {
                        value = json.getString("CreatedByName");
                        Intrinsics.checkNotNullExpressionValue(value, "json.getString(\"CreatedByName\")");
                        this.createdByName = value;
                        // The numeric timestamps are converted by
                        // BaseResponse.Companion.fromTimestamp. checkNotNull makes a null
                        // conversion fail at this point rather than leave a null date.
                        final Date date1 = BaseResponse.Companion.fromTimestamp(json.getLong("CreationTimestamp"));
                        Intrinsics.checkNotNull(date1);
                        this.creationDate = date1;
                        final Date date2 = BaseResponse.Companion.fromTimestamp(json.getLong("UploadTimestamp"));
                        Intrinsics.checkNotNull(date2);
                        this.uploadDate = date2;
                    }
                }
            }
        } catch (Throwable thrown) {
            // Exceptions pass through unchanged. ServerInspection wraps any Exception from here in
            // ApiException.
            throw sneakyThrow(thrown);
        }
    }

    public final String getCreatedByName() {
        return createdByName;
    }

    public final Date getCreationDate() {
        return creationDate;
    }

    public final Md5FileHash getRenderDataHash() {
        return renderDataHash;
    }

    public final Md5FileHash getFormTemplateHash() {
        return formTemplateHash;
    }

    public final long getFormTemplateId() {
        return formTemplateId;
    }

    public final String getEventId() {
        return eventId;
    }

    public final InspectionEvent.Status getStatus() {
        return status;
    }

    public final Date getUploadDate() {
        return uploadDate;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
