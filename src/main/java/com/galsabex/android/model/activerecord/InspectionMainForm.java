/*
 * The main form of an inspection. For payloads, it supplies render data built from the server
 * render data plus the latest checklist visit, distance and closest-location fields, and a
 * requiredPhotos list. It also saves and validates form input. Each time, a fresh translation of
 * the controller's JSON and the photo requirements resolved against the database are handed to the
 * inspection, together with the selected image ids.
 */
package com.galsabex.android.model.activerecord;

import android.location.Location;

import app.form.PhotoRequirement;
import app.form.FormController;

import app.form2.FormValue;

import app.payload.RenderDataSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;


import kotlin.jvm.internal.Intrinsics;

import app.util2.LocationUtilsKt;
import app.util2.PreferenceKeysKt;

import app.form.model.KeyPath;
import app.form.model.KeyPathCompanion;

import app.util.JsonUtils;

import app.inspections.store.ResolvedRequirement;

import kotlin.collections.CollectionsKt;

public final class InspectionMainForm extends Form implements RenderDataSource {
    private final InspectionW inspection;

    public InspectionMainForm(final InspectionW inspection, final FormEntity form_) {
        super(form_, inspection.getDaoProvider(), inspection.getFileProvider());
        Intrinsics.checkNotNullParameter(inspection, "inspection");
        Intrinsics.checkNotNullParameter(form_, "form_");
        this.inspection = inspection;
    }

    /**
     * Resolves each photo requirement against the database, keeping the controller's order. An
     * empty requirement list gives an empty array.
     */
    private final ResolvedRequirement[] toRequirementArray(FormController form) {
        Iterable actions = (Iterable)form.getPhotoRequirements();
        Collection requirements = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(actions, 10)));
        Iterator iterator = actions.iterator();

        while(iterator.hasNext()) {
            Object action = iterator.next();
            requirements.add(ResolvedRequirement.factory.resolve((PhotoRequirement)action, this.inspection.getDaoProvider()));
        }

        Collection result = (Collection)requirements;
        return (ResolvedRequirement[]) result.toArray(new ResolvedRequirement[0]);
    }

    /**
     * Returns an empty object when there is no visit or when the checklist text fails to parse.
     * Otherwise it returns a newly parsed copy of the checklist.
     */
    private final JSONObject getAspenVisitData() {
        JSONObject data = new JSONObject();
        ObviLixVisit latestAspenVisit = this.inspection.getObviLixVisit();
        if (latestAspenVisit == null) {
            return data;
        } else {
            String formJson = latestAspenVisit.getChecklistJson().toString();
            Intrinsics.checkNotNullExpressionValue(formJson, "latestAspenVisit.getChecklistJson().toString()");

            try {
                data = new JSONObject(formJson);
            } catch (JSONException e) {
                ;
            }

            return data;
        }
    }

    @Override
    public JSONObject toJsonObject() {
        // Null render data gives null. Otherwise the data is copied through a string round-trip,
        // so adding requiredPhotos leaves the source object untouched.
        JSONObject renderData = this.getServerRenderDataJson();
        if (renderData == null) {
            return null;
        } else {
            JSONObject result;
            try {
                // The JSON calls do not declare JSONException, so this keeps its catch legal.
                if (false) {
                    throw (JSONException) null;
                }
                JSONObject jsonObject = new JSONObject(renderData.toString());
                JSONArray jsonArray = new JSONArray();
                Iterator iterator = (Iterator)this.inspection.getImageLabelRequirements().iterator();

                while(iterator.hasNext()) {
                    // Each entry holds min and only includes labelId or max when present. For
                    // example, label 7 with min 2 and no max gives {"labelId":7,"min":2}.
                    ImageLabelRequirementW requirement = (ImageLabelRequirementW)iterator.next();
                    JSONObject requirementJson = new JSONObject();
                    ImageLabelW label = requirement.getLabel();
                    if (label != null) {
                        requirementJson.put("labelId", label.getLabelId());
                    }

                    requirementJson.put("min", requirement.getMin());
                    Number max = requirement.getMax();
                    if (max != null) {
                        requirementJson.put("max", max.intValue());
                    }

                    jsonArray.put(requirementJson);
                }

                jsonObject.put("requiredPhotos", jsonArray);
                result = jsonObject;
            } catch (JSONException e) {
                // Any JSON failure replaces the whole result with an empty object, dropping the
                // render data as well.
                result = new JSONObject();
            }

            return result;
        }
    }

    @Override
    public JSONObject getServerRenderDataJson() {
        // Null from the superclass is passed on. Otherwise the checklist is always written, and
        // the distance and closest coordinates are written only when both the expected and the
        // closest captured location are known.
        JSONObject renderData = super.getServerRenderDataJson();
        if (renderData == null) {
            return null;
        } else {
            KeyPathCompanion keyPaths = KeyPath.Companion;
            JsonUtils.put(renderData, PreferenceKeysKt.getObviLixChecklist(keyPaths), this.getAspenVisitData());
            Location clientExpectedLocation = inspection.getClientExpectedLocation();
            Location closestCapturedLocation = inspection.getClosestCapturedLocation();
            if (clientExpectedLocation == null || closestCapturedLocation == null) {
                return renderData;
            }

            // The distance is a whole number of feet from the closest captured location to the
            // expected one.
            int distance = LocationUtilsKt.distanceFeetTo(closestCapturedLocation, clientExpectedLocation);
            JsonUtils.putValue(renderData, PreferenceKeysKt.getDistanceFromExpected(keyPaths), FormValue.FACTORY.createValue(distance));
            JsonUtils.putValue(renderData, PreferenceKeysKt.getClosestLatitude(keyPaths), FormValue.FACTORY.createValue(closestCapturedLocation.getLatitude()));
            JsonUtils.putValue(renderData, PreferenceKeysKt.getClosestLongitude(keyPaths), FormValue.FACTORY.createValue(closestCapturedLocation.getLongitude()));
            return renderData;
        }
    }

    /**
     * Returns the bytes of the first signature whose label equals the requested name, or null if
     * no label matches.
     */
    public final byte[] getSignatureBytes(String requestedInputName) {
        Intrinsics.checkNotNullParameter(requestedInputName, "requestedInputName");
        for (SignatureW signature : (List<SignatureW>) this.inspection.getSignatures()) {
            if (Intrinsics.areEqual(requestedInputName, signature.getLabel())) {
                return signature.readBytes();
            }
        }

        return null;
    }

    /**
     * Uses the same inputs as validateForm, but saves them to the inspection instead of returning
     * a validation result.
     */
    public final void saveForm(FormController form) {
        Intrinsics.checkNotNullParameter(form, "form");
        InspectionMainForm$FormDataTranslation translation = new InspectionMainForm$FormDataTranslation(form);
        Set signedIds = form.getSelectedImageIds();
        this.inspection.updateMainForm(translation.getMainFormData(), translation.isMainFormValid(), translation.getAspenFormData(), translation.isAspenFormValid(), this.toRequirementArray(form), signedIds);
    }

    public final InspectionW.ValidationResult validateForm(FormController form) {
        Intrinsics.checkNotNullParameter(form, "form");
        InspectionMainForm$FormDataTranslation translation = new InspectionMainForm$FormDataTranslation(form);
        Set signedIds = form.getSelectedImageIds();
        return this.inspection.validateMainForm(translation.getMainFormData(), translation.isMainFormValid(), translation.getAspenFormData(), translation.isAspenFormValid(), this.toRequirementArray(form), signedIds);
    }

    public static final InspectionMainForm$Companion Companion = new InspectionMainForm$Companion(null);
    /**
     * The form JSON key under which the checklist lives; the translation splits data out at this
     * key.
     */
    public static final String ASPEN_CHECKLIST_KEY = "ObviLixChecklist";
}
