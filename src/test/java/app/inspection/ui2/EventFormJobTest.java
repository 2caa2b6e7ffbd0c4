/*
 * Drives the event detail fragment inside a plain AppCompatActivity under Robolectric and checks
 * what reaches storage. Each test builds a fresh database through storedEvent, adds
 * EventDetailFragment for that event with commitNow, and settles the main looper after every UI
 * step. Results are read back by the event's global id rather than from the object in hand, so
 * they reflect what was persisted.
 */
package app.inspection.ui2;

import static com.galsabex.android.Views.find;
import static com.galsabex.android.Views.layOut;
import static com.galsabex.android.model.activerecord.TestStorage.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.galsabex.android.MainLooper;
import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.Form;
import com.galsabex.android.model.activerecord.FormTemplate;
import com.galsabex.android.model.activerecord.Inspection;
import com.galsabex.android.model.activerecord.InspectionEvent;
import com.galsabex.android.model.activerecord.TestStorage;
import com.galsabex.formlib.views.FormPageView;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.inspections.store.AppFileLocator;
import app.inspections.store.Md5FileHash;

/**
 * An event's detail screen shows the event's form, keeps what is typed when the screen pauses, and
 * the ready-for-upload switch locks the form.
 */
@RunWith(RobolectricTestRunner.class)
public class EventFormJobTest {
    /**
     * One page keyed visit with one text input keyed note; the first test reads the typed value
     * back under visit, then note, in the local form data.
     */
    private static final String TEMPLATE = "{\"pages\":[{\"id\":1,\"key\":\"visit\",\"content\":["
            + "{\"id\":20,\"type\":\"textInput\",\"key\":\"note\",\"label\":\"Visit note\"}]}]}";

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds the records in dependency order: the template and its file, a form on that template,
     * the inspection row, then a pending event with global id ev-1 tied to inspection 5001 and
     * user 7.
     */
    private InspectionEvent storedEvent() throws Exception {
        DaoProviderActiveRecord dao = TestStorage.freshDatabase(context);
        AppFileLocator files = new AppFileLocator(context);
        FormTemplate template = FormTemplate.Companion.findOrCreate(21, Md5FileHash.factory.fromString(TEMPLATE), dao, files);
        File templateFile = template.getFile();
        // A fresh app directory may lack the template's folder, and FileWriter would then fail to
        // create the file.
        templateFile.getParentFile().mkdirs();
        // The file gets the same text the template's hash was computed from.
        try (FileWriter writer = new FileWriter(templateFile)) {
            writer.write(TEMPLATE);
        }
        Form form = Form.Companion.create(template, Md5FileHash.factory.fromString("{}"));
        // An empty result, so the note value checked later can only come from the screen.
        form.setResult("{}");
        Inspection inspection = new Inspection();
        set(inspection, "inspectorUserId", 7);
        set(inspection, "inspectionId", 5001);
        dao.getInspectionDao().insert(inspection);
        return InspectionEvent.Companion.createPendingEvent("ev-1", 5001, 7, "Ines", "Peck", form);
    }

    /**
     * Run after every UI action so posted work finishes before the next step; the second pass
     * covers work queued during the first.
     */
    private static void settle() {
        MainLooper.settle();
        MainLooper.settle();
    }

    private static EditText noteField(AppCompatActivity activity) {
        // The content is laid out first so the form page has built its input views; with one input
        // in the template, the first EditText is the note.
        FormPageView page = layOut(activity.findViewById(android.R.id.content), 4000).findViewById(R.id.formPageView);
        return find(page, EditText.class);
    }

    @Test
    public void theEventFormIsFilledAndKeptWhenTheScreenPauses() throws Exception {
        InspectionEvent event = storedEvent();
        // The controller is kept so the test can pause the activity later.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, EventDetailFragment.Companion.newInstance(event)).commitNow();
        settle();

        EditText note = noteField(activity);
        assertNotNull(note);
        note.setText("Gate was open");
        settle();
        // The pause is the step under test: the typed text must be stored by then.
        controller.pause();

        // Reloaded by global id so the checks see stored data, not the in-memory event.
        Form form = InspectionEvent.Companion.findByGlobalId("ev-1", event.getDaoProvider(), event.getFileProvider()).getForm();
        assertEquals("Gate was open", form.getLocalFormDataJson().getJSONObject("visit").getString("note"));
        assertTrue(form.getServerRenderDataJson().toString().contains("Gate was open"));
    }

    @Test
    public void readyForUploadLocksTheForm() throws Exception {
        InspectionEvent event = storedEvent();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, EventDetailFragment.Companion.newInstance(event)).commitNow();
        settle();
        noteField(activity).setText("Done");
        settle();

        SwitchCompat ready = layOut(activity.findViewById(android.R.id.content), 4000).findViewById(R.id.readyForUploadSwitch);
        assertTrue(ready.isEnabled());
        // One click turns the switch on; the event is then reread from storage and the note field
        // found again in a fresh layout.
        ready.performClick();
        settle();

        assertTrue(InspectionEvent.Companion.findByGlobalId("ev-1", event.getDaoProvider(), event.getFileProvider()).isReadyForUpload());
        assertFalse(noteField(activity).isEnabled());
    }
}
