package app.inspection.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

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
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.inspections.store.AppFileLocator;
import app.inspections.store.Md5FileHash;

/**
 * An event's detail screen shows the event's form, keeps what is typed when the screen pauses, and
 * the ready-for-upload switch locks the form.
 */
@RunWith(RobolectricTestRunner.class)
public class EventFormJobTest {
    private static final String TEMPLATE = "{\"pages\":[{\"id\":1,\"key\":\"visit\",\"content\":["
            + "{\"id\":20,\"type\":\"textInput\",\"key\":\"note\",\"label\":\"Visit note\"}]}]}";

    private final Context context = RuntimeEnvironment.getApplication();

    private InspectionEvent storedEvent() throws Exception {
        DaoProviderActiveRecord dao = TestStorage.freshDatabase(context);
        AppFileLocator files = new AppFileLocator(context);
        FormTemplate template = FormTemplate.Companion.findOrCreate(21, Md5FileHash.factory.fromString(TEMPLATE), dao, files);
        File templateFile = template.getFile();
        templateFile.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(templateFile)) {
            writer.write(TEMPLATE);
        }
        Form form = Form.Companion.create(template, Md5FileHash.factory.fromString("{}"));
        form.setResult("{}");
        Inspection inspection = new Inspection();
        set(inspection, "inspectorUserId", 7);
        set(inspection, "inspectionId", 5001);
        dao.getInspectionDao().insert(inspection);
        return InspectionEvent.Companion.createPendingEvent("ev-1", 5001, 7, "Ines", "Peck", form);
    }

    private static void set(Object entity, String field, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field declared = entity.getClass().getDeclaredField(field);
        declared.setAccessible(true);
        declared.set(entity, value);
    }

    private static void settle() {
        for (int round = 0; round < 20; round++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper()) {
                    shadowOf(looper).idle();
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static View layOut(AppCompatActivity activity) {
        View root = activity.findViewById(android.R.id.content);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return root;
    }

    private static EditText noteField(AppCompatActivity activity) {
        FormPageView page = layOut(activity).findViewById(R.id.formPageView);
        return find(page, EditText.class);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theEventFormIsFilledAndKeptWhenTheScreenPauses() throws Exception {
        InspectionEvent event = storedEvent();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, EventDetailFragment.Companion.newInstance(event)).commitNow();
        settle();

        EditText note = noteField(activity);
        assertNotNull(note);
        note.setText("Gate was open");
        settle();
        controller.pause();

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

        SwitchCompat ready = layOut(activity).findViewById(R.id.readyForUploadSwitch);
        assertTrue(ready.isEnabled());
        ready.performClick();
        settle();

        assertTrue(InspectionEvent.Companion.findByGlobalId("ev-1", event.getDaoProvider(), event.getFileProvider()).isReadyForUpload());
        assertFalse(noteField(activity).isEnabled());
    }
}
