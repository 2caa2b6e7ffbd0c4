package app.payload;

import com.galsabex.android.model.activerecord.ObviLixVisitAnswerW;
import com.galsabex.android.model.activerecord.InspectionW;

import app.inspections.store.Md5FileHash;
import app.sync.ApiClient2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * Assembles the inspection upload JSON. Most failures are swallowed, so it returns whatever fields
 * were written before the first error.
 */
public final class InspectionPayloadBuilder {

    private InspectionPayloadBuilder() {
    }

    public InspectionPayloadBuilder(final DefaultConstructorMarker marker) {
        this();
    }

    public static final i7.e_2 build(final InspectionPayloadBuilder nBuilder,
                                     final InspectionSource inspection) {
        return nBuilder.buildInspection(inspection);
    }

    private final void putIfNotEmpty(final i7.e_2 json,
                                     final String key,
                                     final String value) {
        // Null and empty strings are both skipped, so such keys are left out of the JSON rather
        // than sent empty.
        if (value != null && !((value.length() == 0) ? true : false)) {
            json.B(key, value);
        }
    }

    private final void putIfNotNull(final i7.e_2 json,
                                    final String key,
                                    final Object value) {
        // Only null is skipped. Empty strings are still written, unlike putIfNotEmpty.
        if (value == null) return;
        json.B(key, value);
    }

    private final i7.a_2 buildAspenData(final InspectionSource inspection)
        throws i7.b_2 {
        final i7.a_2 items = new i7.a_2();
        // An i7.b_2 from any item stops the whole array and goes to the caller.
        for (JsonObjectSource value : (List<JsonObjectSource>) inspection.getAspenData()) {
            items.h(value.toJsonObject());
        }
        return items;
    }

    private final i7.a_2 buildVisitAnswers(final InspectionSource inspection) {
        final i7.a_2 items = new i7.a_2();
        for (ObviLixVisitAnswerW visitAnswer : (List<ObviLixVisitAnswerW>) inspection.getVisitAnswers()) {
            final i7.e_2 jo = new i7.e_2();
            // The boolean is sent as the strings "yes" or "no", not as a JSON boolean.
            final String answer = visitAnswer.didReturnToProperty() ? "yes" : "no";
            jo.B("Answer", answer);
            final Date date = new Date(visitAnswer.getCreationTimestamp());
            jo.B("Time", ApiClient2.Companion.format(date));
            items.h(jo);
        }
        return items;
    }

    private final i7.a_2 buildImageManifest(final List images) {
        final i7.a_2 items = new i7.a_2();
        for (Object image : images) {
            items.h(buildImage((ImageRecord) image));
        }
        return items;
    }

    /**
     * Fields are written in order, and one i7.b_2 leaves the later fields out, because the catch
     * covers the whole block.
     */
    private final i7.e_2 buildImage(final ImageRecord image) {
        final i7.e_2 json = new i7.e_2();
        try {
            final Date date = new Date(image.getTimestamp());
            json.B("Time", ApiClient2.Companion.format(date));
            putIfNotEmpty(json, "ImageID", image.getName());
            final Md5FileHash hash = image.getHash();
            String hex = null;
            if (hash != null) hex = hash.getHex();
            putIfNotEmpty(json, "ImageHash", hex);
            putIfNotEmpty(json, "Latitude", image.getLatitude());
            putIfNotEmpty(json, "Longitude", image.getLongitude());
            putIfNotEmpty(json, "GPSAccuracy", image.getGpsAccuracy());
            final Number gpsTimestamp = image.getGpsTimestamp();
            if (null != gpsTimestamp) {
                // The milliseconds are sent as seconds, for example 1500 ms becomes 1.
                json.A("GPSTimestamp", (gpsTimestamp.longValue() / 1000));
            }
            // Label fields are written only when hasLabel() is true, even if the label id is set.
            if (image.hasLabel()) {
                putIfNotNull(json, "LabelID", image.getLabelId());
                putIfNotNull(json, "LabelOtherText", image.getLabelOtherText());
            }
        } catch (i7.b_2 ignore) {
        }
        return json;
    }

    private final i7.e_2 buildSignature(final SignatureRecord signature) {
        i7.e_2 json = new i7.e_2();
        final File file = signature.getFile();
        final String time;
        // With no file there is no Time key, because the null is skipped.
        if (file != null) {
            final Date date = new Date(file.lastModified());
            time = ApiClient2.Companion.format(date);
        } else {
            time = null;
        }
        try {
            putIfNotNull(json, "Time", time);
            final Md5FileHash hash = signature.getSignatureHash();
            putIfNotNull(json, "SignatureHash", hash != null ? hash.getHex() : null);
            putIfNotNull(json, "Input", signature.getLabel());
        } catch (i7.b_2 ignore) {
        }
        return json;
    }

    private final i7.e_2 buildMobileMetadata(final InspectionSource inspection) {
        final i7.e_2 json = new i7.e_2();
        try {
            // If this fails, MobileMetadata is still written, as an empty object.
            json.B("AspenVisitAnswers", buildVisitAnswers(inspection));
        } catch (i7.b_2 ignore) {
        }
        return json;
    }

    private final i7.e_2 buildInspection(final InspectionSource inspection) {
        final i7.e_2 json = new i7.e_2();

        // RenderData is kept apart from the main try, so its failure does not drop the rest of the
        // fields.
        final RenderDataSource renderData = inspection.getRenderData();
        if (renderData != null) {
            final i7.e_2 renderDataJson = renderData.toJsonObject();
            try {
                json.B("RenderData", renderDataJson);
            } catch (i7.b_2 t) {

            }
        }

        // From here, one i7.b_2 leaves out every later key, such as the manifests and the
        // metadata.
        try {
            json.A("InspectionID", inspection.getTimestamp());
            json.B("UploadID", inspection.getUploadId());
            // Any i7.b_2 from an aspen item ends up in the catch below, so the rest of the payload
            // is left out.
            json.B("AspenData", buildAspenData(inspection));

            final CharSequence propertyNote = inspection.getPropertyNote();
            if (propertyNote != null && propertyNote.length() > 0) {
                json.B("PropertyNote", propertyNote);
            }

            final Double latitude = inspection.getLatitude();
            final Double longitude = inspection.getLongitude();
            final InspectionW.LatLngSource latLngSource = inspection.getLatLngSource();
            // Coordinates are sent only when both are set and the source is GPS or
            // GOOGLE_GEOCODING. Any other source leaves all three keys out.
            if (latitude != null &&
                longitude != null &&
                (latLngSource == InspectionW.LatLngSource.GPS
                    || latLngSource == InspectionW.LatLngSource.GOOGLE_GEOCODING)) {
                json.y("Latitude", latitude.doubleValue());
                json.y("Longitude", longitude.doubleValue());
                json.z("LatLngSource", latLngSource.getValue());
            }

            final Date workStartedDate = inspection.getWorkStartedDate();
            if (null != workStartedDate) {
                json.A("WorkStartedTimestamp",
                    workStartedDate.getTime() / 1000);
            }

            final Date lastModifiedDate = inspection.getLastModifiedDate();
            if (null != lastModifiedDate) {
                json.A("LastModificationTimestamp",
                    lastModifiedDate.getTime() / 1000);
            }

            final Date validationDate = inspection.getValidationDate();
            final Long validationOffset = inspection.getValidationOffset();
            // The timestamp and the offset are sent together or not at all. Both are turned from
            // milliseconds into seconds.
            if (null != validationDate && null != validationOffset) {
                json.A("ValidationTimestamp",
                    validationDate.getTime() / 1000);
                json.A("ValidationTimestampLocalTimeZoneOffset",
                    (validationOffset.longValue() / 1000));
            }

            json.B("ImageManifest", buildImageManifest(inspection.getImages()));

            final i7.a_2 signatureManifest = new i7.a_2();
            for (SignatureRecord signature : (List<SignatureRecord>) inspection.getSignatures()) {
                signatureManifest.h(buildSignature(signature));
            }
            json.B("SignatureManifest", signatureManifest);

            final i7.e_2 mobileMetadata = buildMobileMetadata(inspection);
            json.B("MobileMetadata", mobileMetadata);
        } catch (i7.b_2 ignore) {
        }

        return json;
    }
}
