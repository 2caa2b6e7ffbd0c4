/*
 * Splits a form controller's JSON into the main form data and the ObviLix checklist part. Each
 * part comes with its own validity flag, and all four values are computed once in the constructor.
 */
package com.galsabex.android.model.activerecord;

import app.form.FormData;
import app.form.FormController;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import app.util.JsonUtils;

final class InspectionMainForm$FormDataTranslation {
    private final String aspenFormData;
    private final JSONObject mainFormData;
    private final boolean isAspenFormValid;
    private final boolean isMainFormValid;

    public InspectionMainForm$FormDataTranslation(FormController form) {
        Intrinsics.checkNotNullParameter(form, "form");
        // If the root key path is missing or does not hold a JSON object, the main data becomes an
        // empty object.
        Object rootData = JsonUtils.get(form.toJson(), FormData.Companion.getRootKeyPath());
        JSONObject mainData;
        if (rootData instanceof JSONObject) {
            mainData = (JSONObject)rootData;
        } else {
            mainData = null;
        }

        if (mainData == null) {
            mainData = new JSONObject();
        }

        this.mainFormData = mainData;
        // A missing checklist becomes "{}". The checklist is removed from the main data only after
        // it has been serialized, so the main data never contains that key.
        JSONObject aspenFromFormCommon = this.mainFormData.optJSONObject(InspectionMainForm.ASPEN_CHECKLIST_KEY);
        if (aspenFromFormCommon == null) {
            aspenFromFormCommon = new JSONObject();
        }

        String aspenJson = aspenFromFormCommon.toString();
        Intrinsics.checkNotNullExpressionValue(aspenJson, "aspenFormData.toString()");
        this.aspenFormData = aspenJson;
        this.mainFormData.remove(InspectionMainForm.ASPEN_CHECKLIST_KEY);
        // Main validity comes from isComplete(), while checklist validity comes from isValid() on
        // the checklist key alone.
        this.isMainFormValid = form.isComplete();
        this.isAspenFormValid = form.isValid(InspectionMainForm.ASPEN_CHECKLIST_KEY);
    }

    public final String getAspenFormData() {
        return this.aspenFormData;
    }

    public final JSONObject getMainFormData() {
        return this.mainFormData;
    }

    public final boolean isAspenFormValid() {
        return this.isAspenFormValid;
    }

    public final boolean isMainFormValid() {
        return this.isMainFormValid;
    }
}
