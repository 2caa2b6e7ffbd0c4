/*
 * Read-only inspection data for InspectionPayloadBuilder. Nullable returns mark optional fields.
 * The builder expects the raw lists to hold ImageRecord, ObviLixVisitAnswerW, JsonObjectSource and
 * SignatureRecord items.
 */
package app.payload;

import com.galsabex.android.model.activerecord.InspectionW;

import java.util.Date;
import java.util.List;

public interface InspectionSource {

    RenderDataSource getRenderData();

    long getInspectionId();

    String getUploadId();

    String getPropertyNote();

    Double getLatitude();

    Double getLongitude();

    Long getValidationOffset();

    Date getWorkStartedDate();

    Date getLastModifiedDate();

    Date getValidationDate();

    InspectionW.LatLngSource getLatLngSource();

    List getImages();

    List getVisitAnswers();

    List getAspenData();

    List getSignatures();
}
