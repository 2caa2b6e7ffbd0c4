/*
 * Assembles the inspection upload JSONObject from an InspectionSource. Top-level timestamps are
 * converted from milliseconds to seconds, while image, visit-answer and signature times go through
 * ApiClient2's formatter. Nested image, signature and mobile-metadata sections come from helper
 * methods. JSON errors are caught per block, not per key, so the result can lack keys instead of
 * failing. The render data block has its own catch, so a failure there drops only that key.
 */
package app.payload;

import com.galsabex.android.model.activerecord.ObviLixVisitAnswerW;
import com.galsabex.android.model.activerecord.InspectionW;

import app.inspections.store.Md5FileHash;
import app.sync.ApiClient2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.File;
import java.util.Date;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InspectionPayloadBuilder {

    private InspectionPayloadBuilder() {
    }

    public InspectionPayloadBuilder(final DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Static bridge the InspectionPayload constructor uses to reach the private buildInspection.
     */
    public static final JSONObject build(final InspectionPayloadBuilder nBuilder,
                                     final InspectionSource inspection) {
        return nBuilder.buildInspection(inspection);
    }

    private final void putIfNotEmpty(final JSONObject json,
                                     final String key,
                                     final String value) throws JSONException {
        // Skips null and empty strings, so "" never becomes a value. A string of spaces is still
        // written.
        if (value != null && !((value.length() == 0) ? true : false)) {
            json.put(key, value);
        }
    }

    private final void putIfNotNull(final JSONObject json,
                                    final String key,
                                    final Object value) throws JSONException {
        // Skips only null. Unlike putIfNotEmpty, an empty string is written.
        if (value == null) return;
        json.put(key, value);
    }

    private final JSONArray buildAspenData(final InspectionSource inspection)
        throws JSONException {
        final JSONArray items = new JSONArray();
        // A JSONException from any item stops the whole array and goes to the caller.
        for (JsonObjectSource value : (List<JsonObjectSource>) inspection.getAspenData()) {
            items.put(value.toJsonObject());
        }
        return items;
    }

    /**
     * Produces one object per visit answer, with Answer set to "yes" or "no" from
     * didReturnToProperty plus a formatted Time. Errors propagate to buildMobileMetadata.
     */
    private final JSONArray buildVisitAnswers(final InspectionSource inspection) throws JSONException {
        final JSONArray items = new JSONArray();
        for (ObviLixVisitAnswerW visitAnswer : (List<ObviLixVisitAnswerW>) inspection.getVisitAnswers()) {
            final JSONObject jo = new JSONObject();
            final String answer = visitAnswer.didReturnToProperty() ? "yes" : "no";
            jo.put("Answer", answer);
            // The Date constructor treats getCreationTimestamp as epoch milliseconds.
            final Date date = new Date(visitAnswer.getCreationTimestamp());
            jo.put("Time", ApiClient2.Companion.format(date));
            items.put(jo);
        }
        return items;
    }

    private final JSONArray buildImageManifest(final List images) {
        final JSONArray items = new JSONArray();
        for (Object image : images) {
            // Each element is cast to ImageRecord. A ClassCastException is not a JSONException, so
            // none of the catches in this class stop it.
            items.put(buildImage((ImageRecord) image));
        }
        return items;
    }

    /**
     * Fields are written in order, and one JSONException leaves the later fields out, because the catch
     * covers the whole block.
     */
    private final JSONObject buildImage(final ImageRecord image) {
        final JSONObject json = new JSONObject();
        try {
            // Time is always written first, because getTimestamp returns a primitive long.
            final Date date = new Date(image.getTimestamp());
            json.put("Time", ApiClient2.Companion.format(date));
            putIfNotEmpty(json, "ImageID", image.getGlobalId());
            final Md5FileHash hash = image.getHash();
            String hex = null;
            // A missing hash leaves hex null, which putIfNotEmpty skips, so ImageHash is absent
            // rather than null.
            if (hash != null) hex = hash.getHex();
            putIfNotEmpty(json, "ImageHash", hex);
            putIfNotEmpty(json, "Latitude", image.getLatitude());
            putIfNotEmpty(json, "Longitude", image.getLongitude());
            putIfNotEmpty(json, "GPSAccuracy", image.getGpsAccuracy());
            final Number gpsTimestamp = image.getGpsTimestamp();
            if (null != gpsTimestamp) {
                // GPS time goes out in whole seconds, so 1500 ms becomes 1. The key is omitted
                // when the value is absent.
                json.put("GPSTimestamp", (gpsTimestamp.longValue() / 1000));
            }
            // Label fields are written only when hasLabel is true, and each only if non-null. An
            // empty LabelOtherText is therefore still sent.
            if (image.hasLabel()) {
                putIfNotNull(json, "LabelID", image.getLabelId());
                putIfNotNull(json, "LabelOtherText", image.getLabelOtherText());
            }
        } catch (JSONException ignore) {
        }
        return json;
    }

    private final JSONObject buildSignature(final SignatureRecord signature) {
        JSONObject json = new JSONObject();
        final File file = signature.getFile();
        final String time;
        // Time comes from the file's last-modified time, and no file means no Time key. For a file
        // object that does not exist on disk, lastModified returns 0, which gives the epoch.
        if (file != null) {
            final Date date = new Date(file.lastModified());
            time = ApiClient2.Companion.format(date);
        } else {
            time = null;
        }
        try {
            // Unlike buildImage, every field here uses putIfNotNull, so empty strings are kept.
            putIfNotNull(json, "Time", time);
            final Md5FileHash hash = signature.getSignatureHash();
            putIfNotNull(json, "SignatureHash", hash != null ? hash.getHex() : null);
            putIfNotNull(json, "Input", signature.getLabel());
        } catch (JSONException ignore) {
        }
        return json;
    }

    private final JSONObject buildMobileMetadata(final InspectionSource inspection) {
        final JSONObject json = new JSONObject();
        try {
            // If any visit answer fails, MobileMetadata becomes an empty object instead of the
            // inspection payload being cut short.
            json.put("AspenVisitAnswers", buildVisitAnswers(inspection));
        } catch (JSONException ignore) {
        }
        return json;
    }

    private final JSONObject buildInspection(final InspectionSource inspection) {
        final JSONObject json = new JSONObject();

        final RenderDataSource renderData = inspection.getRenderData();
        // A null render source omits the RenderData key. A failure inside the try below drops only
        // this key, and the rest is still built.
        if (renderData != null) {
            final JSONObject renderDataJson = renderData.toJsonObject();
            try {
                json.put("RenderData", renderDataJson);
            } catch (JSONException t) {

            }
        }

        // From here, one JSONException leaves out every later key, such as the manifests and the
        // metadata.
        try {
            json.put("InspectionID", inspection.getInspectionId());
            // Both ids are written unconditionally. A null upload id makes put remove the key.
            json.put("UploadID", inspection.getUploadId());
            // Any JSONException from an aspen item ends up in the catch below, so the rest of the payload
            // is left out.
            json.put("AspenData", buildAspenData(inspection));

            final CharSequence propertyNote = inspection.getPropertyNote();
            // Only non-empty notes are sent. A note made only of spaces is kept.
            if (propertyNote != null && propertyNote.length() > 0) {
                json.put("PropertyNote", propertyNote);
            }

            final Double latitude = inspection.getLatitude();
            final Double longitude = inspection.getLongitude();
            final InspectionW.LatLngSource latLngSource = inspection.getLatLngSource();
            // Coordinates are sent only with both values present and a source of GPS or
            // GOOGLE_GEOCODING. Any other or null source leaves all three keys out together.
            if (latitude != null &&
                longitude != null &&
                (latLngSource == InspectionW.LatLngSource.GPS
                    || latLngSource == InspectionW.LatLngSource.GOOGLE_GEOCODING)) {
                json.put("Latitude", latitude.doubleValue());
                json.put("Longitude", longitude.doubleValue());
                json.put("LatLngSource", latLngSource.getRawValue());
            }

            final Date workStartedDate = inspection.getWorkStartedDate();
            if (null != workStartedDate) {
                // Dates are sent as whole epoch seconds, so 1699999999999 ms gives 1699999999.
                json.put("WorkStartedTimestamp",
                    workStartedDate.getTime() / 1000);
            }

            final Date lastModifiedDate = inspection.getLastModifiedDate();
            if (null != lastModifiedDate) {
                json.put("LastModificationTimestamp",
                    lastModifiedDate.getTime() / 1000);
            }

            final Date validationDate = inspection.getValidationDate();
            final Long validationOffset = inspection.getValidationOffset();
            // The validation time and its offset are sent together or not at all. The offset is
            // also divided by 1000, so -18000000 ms becomes -18000.
            if (null != validationDate && null != validationOffset) {
                json.put("ValidationTimestamp",
                    validationDate.getTime() / 1000);
                json.put("ValidationTimestampLocalTimeZoneOffset",
                    (validationOffset.longValue() / 1000));
            }

            // buildImage swallows its own JSON errors, so every image yields an entry, possibly
            // partial.
            json.put("ImageManifest", buildImageManifest(inspection.getImages()));

            final JSONArray signatureManifest = new JSONArray();
            for (SignatureRecord signature : (List<SignatureRecord>) inspection.getSignatures()) {
                // buildSignature never throws JSONException, so each signature adds exactly one
                // entry.
                signatureManifest.put(buildSignature(signature));
            }
            json.put("SignatureManifest", signatureManifest);

            final JSONObject mobileMetadata = buildMobileMetadata(inspection);
            json.put("MobileMetadata", mobileMetadata);
        } catch (JSONException ignore) {
        }

        // Returned in whatever state the blocks above left it. No JSON error reaches the caller.
        return json;
    }
}
