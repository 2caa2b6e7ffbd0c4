/*
 * Holds the state of one inspection event's form screen and publishes it as LiveData: title, saved
 * flag, form page, preview flag, button state and a URL to navigate to. initialize starts a single
 * background load on the IO dispatcher through EventFormInitCoroutine. The static setters assign
 * the event, its key field and its FormController from outside the class. As a FormEventListener
 * it turns form callbacks into LiveData updates. applyFormValues writes the form back into the
 * event, and markReadyForUpload flips the event's upload flag and the form's bypass.
 */
package app.inspection.ui2;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.form.FormController;
import app.form.FormData;
import app.form.FormEventListener;
import app.form.model.KeyPath;
import app.form2.FormValue;
import app.inspections.store.FileLocator;
import app.util.JsonUtils;

import com.galsabex.android.model.activerecord.InspectionEvent;

import database.dao.AppDatabase;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class EventFormViewModel extends ViewModel implements FormEventListener {
    /**
     * Shared FormFactory for building a FormController from an event's stored JSON.
     */
    public static final FormFactory Companion = new FormFactory(null);
    private final MutableLiveData titleLive = new MutableLiveData();
    private final MutableLiveData savedLive = new MutableLiveData();
    private final MutableLiveData formPageLive = new MutableLiveData();
    private final MutableLiveData previewLabelLive = new MutableLiveData();
    private final MutableLiveData buttonStateLive = new MutableLiveData();
    private final MutableLiveData navigateUrlLive = new MutableLiveData();
    /**
     * Null until setEvent runs; applyFormValues and markReadyForUpload return at once while it is
     * null.
     */
    private InspectionEvent event;
    /**
     * Key of the form field whose label or value names the event; while null, applyFormValues
     * leaves the cached event name unchanged.
     */
    private String eventKey;
    private app.form.FormController form;
    /**
     * Set before the launch, so the init coroutine starts at most once per view model, even when
     * initialize is called again after a configuration change.
     */
    private boolean started;

    public static final void setEvent(final EventFormViewModel eventFormViewModel, final InspectionEvent event) {
        eventFormViewModel.event = event;
    }

    public static final void setEventKey(final EventFormViewModel eventFormViewModel, final String eventKey) {
        eventFormViewModel.eventKey = eventKey;
    }

    public static final void setForm(final EventFormViewModel eventFormViewModel, final app.form.FormController form) {
        eventFormViewModel.form = form;
    }

    private final void loadEvent(final String eventGlobalId, final AppDatabase appDatabase, final FileLocator fileLocator) {
        if (started) return;
        started = true;
        // The load runs on the IO dispatcher inside viewModelScope, so it is cancelled when the
        // view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) ->
                new EventFormInitCoroutine(eventGlobalId, appDatabase, fileLocator, this).runSuspend(scope, continuation));
    }

    /**
     * This callback, onFieldRequired and onRangeChanged only null-check their arguments and
     * otherwise do nothing.
     */
    @Override // app.form.FormEventListener
    public void onFieldRemoved(String inputName) {
        Intrinsics.checkNotNullParameter(inputName, "inputName");
    }

    @Override // app.form.FormEventListener
    public void onFieldUpdated(app.form.FormController formController, String url) {
        Intrinsics.checkNotNullParameter(formController, "form");
        Intrinsics.checkNotNullParameter(url, "url");
        // setValue must be called on the main thread; observers of getNavigateUrl receive the URL.
        this.navigateUrlLive.setValue(url);
    }

    @Override // app.form.FormEventListener
    public void onFieldRequired(app.form.FormController formController) {
        Intrinsics.checkNotNullParameter(formController, "form");
    }

    @Override // app.form.FormEventListener
    public void onRangeChanged(String inputName, List currentImageIds, Integer min, Integer max) {
        Intrinsics.checkNotNullParameter(inputName, "inputName");
        Intrinsics.checkNotNullParameter(currentImageIds, "currentImageIds");
    }

    public final MutableLiveData getTitle() {
        return this.titleLive;
    }

    public final MutableLiveData getSavedState() {
        return this.savedLive;
    }

    public final MutableLiveData getButtonState() {
        return this.buttonStateLive;
    }

    public final MutableLiveData getFormPageState() {
        return this.formPageLive;
    }

    public final MutableLiveData getPreviewLabel() {
        return this.previewLabelLive;
    }

    @Override // app.form.FormEventListener
    public void onVisibilityChanged(app.form.FormController formController, boolean readOnly, boolean editable) {
        Intrinsics.checkNotNullParameter(formController, "form");
        // The preview LiveData receives the form's completeness flag, not text; the button state
        // gets both flags wrapped in a FormPageState in the same order.
        this.previewLabelLive.setValue(formController.isComplete());
        this.buttonStateLive.setValue(new FormPageState(readOnly, editable));
    }

    public final MutableLiveData getNavigateUrl() {
        return this.navigateUrlLive;
    }

    public final void initialize(Bundle bundle, String eventGlobalId, final AppDatabase appDatabase, final FileLocator fileLocator) {
        Intrinsics.checkNotNullParameter(eventGlobalId, "eventGlobalId");
        Intrinsics.checkNotNullParameter(appDatabase, "daoProvider");
        Intrinsics.checkNotNullParameter(fileLocator, "fileProvider");
        // Later calls return here and their arguments are ignored; loadEvent repeats the same
        // check.
        if (this.started) return;
        this.loadEvent(eventGlobalId, appDatabase, fileLocator);
    }

    public final void applyFormValues() {
        InspectionEvent event = this.event;
        if (event == null) return;
        FormController form = this.form;
        if (form == null) return;
        // Takes the sub-object at the form data root key path of the form's JSON and stores it as
        // the event's local form data.
        event.getForm().setLocalFormData((JSONObject) JsonUtils.get(form.toJson(), FormData.Companion.getRootKeyPath()));
        String key = this.eventKey;
        if (key != null) {
            // Prefers the selected option's label for the key field, for example a chosen option's
            // label. For a non-choice field it falls back to the field value as text, for example
            // a typed name. A missing value stores null as the cached name.
            String choiceLabelByKey = form.getSelectedOptionLabel(key);
            if (choiceLabelByKey == null) {
                FormValue loadValue = form.getValue(new KeyPath(key));
                choiceLabelByKey = loadValue != null ? loadValue.toText() : null;
            }
            event.setCachedEventName(choiceLabelByKey);
        }
    }

    public final void markReadyForUpload(boolean isChecked) {
        InspectionEvent event = this.event;
        if (event == null) {
            return;
        }
        // The form is bypassed when the event is ready for upload or already uploaded. Example:
        // unchecking an event not yet uploaded gives false || !true = false, so the bypass is
        // cleared.
        event.setReadyForUpload(isChecked);
        FormController form = this.form;
        if (form != null) {
            form.setBypassed(event.isReadyForUpload() || !event.isNotUploaded());
        }
        // The button state is reset to readOnly true and editable false whatever isChecked is;
        // savedLive then reports the new checked value.
        this.buttonStateLive.setValue(new FormPageState(true, false));
        this.savedLive.setValue(isChecked);
    }

    @Override // app.form.FormEventListener
    public Map collectValues(List externalDependencies) {
        Intrinsics.checkNotNullParameter(externalDependencies, "externalDependencies");
        // No external dependency values are supplied; the result is always an empty map.
        return MapsKt.emptyMap();
    }
}
