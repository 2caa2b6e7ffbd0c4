package inspection.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.galsabex.android.R;
import com.galsabex.android.activities.InspectionActivity;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.FormTemplate;
import com.galsabex.android.model.activerecord.Inspection;
import com.galsabex.android.model.activerecord.Form;
import com.galsabex.android.model.activerecord.TestStorage;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.inspection3.InspectionIntents;
import app.inspection3.InspectionTab;
import app.inspections.store.AppFileLocator;
import app.inspections.store.Md5FileHash;

/**
 * The FORM tab of an inspection: the form is filled, the validate button saves it, and the answers
 * are there again when the inspection is opened anew.
 */
@RunWith(RobolectricTestRunner.class)
public class InspectionFormTabJobTest {
    private static final String TEMPLATE = "{\"pages\":[{\"id\":1,\"key\":\"main\",\"content\":["
            + "{\"id\":10,\"type\":\"radioInput\",\"key\":\"occupied\",\"label\":\"Occupied?\",\"options\":["
            + "{\"id\":11,\"value\":\"yes\",\"label\":\"Yes\"},{\"id\":12,\"value\":\"no\",\"label\":\"No\"}]},"
            + "{\"id\":20,\"type\":\"textInput\",\"key\":\"occupant\",\"label\":\"Occupant\"}]}],"
            + "\"conditionalLogic\":[{\"condition\":{\"key\":\"formData.main.occupied\",\"op\":\"==\",\"value\":\"yes\"},"
            + "\"actions\":[{\"type\":\"applyInverse\",\"target\":20,\"attr\":\"invisible\"}]}]}";

    private final Context context = RuntimeEnvironment.getApplication();

    private long storedInspection() throws Exception {
        DaoProviderActiveRecord dao = TestStorage.freshDatabase(context);
        TestStorage.freshPreferences(context);
        AppFileLocator files = new AppFileLocator(context);
        FormTemplate template = FormTemplate.Companion.findOrCreate(11, Md5FileHash.factory.fromString(TEMPLATE), dao, files);
        File file = template.getFile();
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(TEMPLATE);
        }
        Form form = Form.Companion.create(template, Md5FileHash.factory.fromString("{}"));
        form.setResult("{}");
        Inspection row = new Inspection();
        set(row, "inspectorUserId", 7);
        set(row, "inspectionId", 5001);
        set(row, "windowExcludedDates", "");
        set(row, "windowExcludedDaysOfWeek", "");
        set(row, "eventsOnlyReason", "");
        set(row, "mainFormLocalId", form.getId());
        dao.getInspectionDao().insert(row);
        return 5001;
    }

    private static void set(Object entity, String field, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field declared = entity.getClass().getDeclaredField(field);
        declared.setAccessible(true);
        declared.set(entity, value);
    }

    private static void settle() {
        for (int round = 0; round < 10; round++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper()) {
                    shadowOf(looper).idle();
                }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static View openFormTab(long inspectionId) {
        Intent intent = new InspectionIntents(null).buildInspectionIntent(RuntimeEnvironment.getApplication(), inspectionId, null, null);
        InspectionActivity activity = Robolectric.buildActivity(InspectionActivity.class, intent).setup().get();
        ActionBar bar = activity.getSupportActionBar();
        for (int i = 0; i < bar.getTabCount(); i++) {
            if (bar.getTabAt(i).getTag() == InspectionTab.FORM) {
                bar.selectTab(bar.getTabAt(i));
            }
        }
        settle();
        View root = activity.findViewById(android.R.id.content);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return root;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theFormIsFilledValidatedAndThereAgainOnReopening() throws Exception {
        long id = storedInspection();
        View tab = openFormTab(id);
        withText(tab, "Yes").performClick();
        settle();
        firstEditText(tab.findViewById(R.id.formPageView)).setText("J. Smith");
        settle();

        tab.findViewById(R.id.inspection_form_validate_button).performClick();
        settle();
        assertEquals("Form is validated and saved!", ShadowToast.getTextOfLatestToast());

        View reopened = openFormTab(id);
        EditText occupant = firstEditText(reopened.findViewById(R.id.formPageView));
        assertNotNull(occupant);
        assertEquals("J. Smith", occupant.getText().toString());
    }
}
