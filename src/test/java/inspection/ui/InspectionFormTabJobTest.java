/*
 * Stores an inspection whose main form uses the TEMPLATE JSON, opens InspectionActivity on it, and
 * switches the action bar to the FORM tab. It then drives the form through its views: answering
 * Yes, typing an occupant and pressing validate. Opening the same inspection a second time must
 * show the saved text. A settle() call after each action lets posted main-looper work finish
 * before the next step reads views.
 */
package inspection.ui;

import static com.galsabex.android.MainLooper.settle;
import static com.galsabex.android.Views.find;
import static com.galsabex.android.Views.findText;
import static com.galsabex.android.Views.layOut;
import static com.galsabex.android.model.activerecord.TestStorage.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
    /**
     * This is one page, "main", with a yes/no radio input keyed "occupied" (id 10) and a text
     * input keyed "occupant" (id 20). Its one rule ties field 20's invisible attribute to occupied
     * being "yes", which is why the test clicks Yes before looking for the text field.
     */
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
        // Template 11 is registered under the hash of the same string that is written to its file
        // just below, so the stored hash matches the file's contents.
        FormTemplate template = FormTemplate.Companion.findOrCreate(11, Md5FileHash.factory.fromString(TEMPLATE), dao, files);
        File file = template.getFile();
        // The template's directory may not exist in a new data directory, so it is created before
        // writing.
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(TEMPLATE);
        }
        // The form starts with an empty JSON object as its result, so any answer found on
        // reopening was saved by the validate button.
        Form form = Form.Companion.create(template, Md5FileHash.factory.fromString("{}"));
        form.setResult("{}");
        // Fields are set through TestStorage.set, which reaches private fields by reflection. The
        // three text fields get empty strings rather than staying unset.
        Inspection row = new Inspection();
        set(row, "inspectorUserId", 7);
        set(row, "inspectionId", 5001);
        set(row, "windowExcludedDates", "");
        set(row, "windowExcludedDaysOfWeek", "");
        set(row, "eventsOnlyReason", "");
        set(row, "mainFormLocalId", form.getId());
        dao.getInspectionDao().insert(row);
        // The returned value is the inspectionId set above, not the insert's row id, and
        // openFormTab builds the inspection intent from it.
        return 5001;
    }

    private static View openFormTab(long inspectionId) {
        Intent intent = new InspectionIntents(null).buildInspectionIntent(RuntimeEnvironment.getApplication(), inspectionId, null, null);
        InspectionActivity activity = Robolectric.buildActivity(InspectionActivity.class, intent).setup().get();
        ActionBar bar = activity.getSupportActionBar();
        for (int i = 0; i < bar.getTabCount(); i++) {
            // Tags are compared with ==, which works because InspectionTab.FORM is a single enum
            // constant.
            if (bar.getTabAt(i).getTag() == InspectionTab.FORM) {
                bar.selectTab(bar.getTabAt(i));
            }
        }
        settle();
        // The laid-out content view is returned so the test can search the form's views inside it.
        return layOut(activity.findViewById(android.R.id.content), 4000);
    }

    @Test
    public void theFormIsFilledValidatedAndThereAgainOnReopening() throws Exception {
        long id = storedInspection();
        View tab = openFormTab(id);
        // Clicking the "Yes" option answers occupied with "yes", the value the template's rule
        // checks.
        findText(tab, "Yes").performClick();
        settle();
        // The template has one textInput, so the EditText found in the form page view is the
        // occupant field.
        find(tab.findViewById(R.id.formPageView), EditText.class).setText("J. Smith");
        settle();

        tab.findViewById(R.id.inspection_form_validate_button).performClick();
        settle();
        // The toast is the visible sign that validation passed and the form was saved.
        assertEquals("Form is validated and saved!", ShadowToast.getTextOfLatestToast());

        // A new activity is built from the stored id, so the text it shows can only come from what
        // was saved.
        View reopened = openFormTab(id);
        EditText occupant = find(reopened.findViewById(R.id.formPageView), EditText.class);
        assertNotNull(occupant);
        assertEquals("J. Smith", occupant.getText().toString());
    }
}
