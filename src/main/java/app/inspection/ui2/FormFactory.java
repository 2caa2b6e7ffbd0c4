/*
 * Builds a FormController for an InspectionEvent from its stored values and its form definition.
 * Outside callers use the static createFormFor, because the no-argument constructor is private and
 * the public one only takes a marker.
 */
package app.inspection.ui2;

import app.form.FormController;
import app.form.logic.FormParser;

import com.galsabex.android.model.activerecord.InspectionEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONObject;

public final class FormFactory {
    private FormFactory() {
    }

    public FormFactory(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public static final FormController createFormFor(FormFactory formFactory, InspectionEvent event) {
        return formFactory.createForm(event);
    }

    // Builds the event's form; null when the event has no stored values or no form definition.
    private final FormController createForm(InspectionEvent event) {
        JSONObject formValues = event.getFormValues();
        if (formValues == null) {
            return null;
        }
        JSONObject formJson = event.getFormJson();
        if (formJson == null) {
            return null;
        }
        FormController form = new FormParser(formValues, formJson).buildForm();
        // Same bypass rule as EventFormViewModel.markReadyForUpload: bypassed when the event is
        // ready for upload or is already uploaded.
        form.setBypassed(event.isReadyForUpload() || !event.isNotUploaded());
        return form;
    }
}
