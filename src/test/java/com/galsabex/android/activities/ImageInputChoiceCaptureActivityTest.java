/*
 * Tests ImageInputChoiceCaptureActivity against a fresh database holding inspection 5001 with
 * photos "img-1" and "img-2". The intent names the input "main.photos" and starts with "img-1"
 * already chosen. The test taps the second photo, presses Done, and expects RESULT_OK with the
 * input name and both ids, in the order "img-1", "img-2". settle and layOut must both run before
 * tapping, so the adapter has loaded and its rows exist as child views.
 */
package com.galsabex.android.activities;

import static com.galsabex.android.MainLooper.settle;
import static com.galsabex.android.Views.layOut;
import static com.galsabex.android.model.activerecord.TestStorage.set;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.Inspection;
import com.galsabex.android.model.activerecord.InspectionImage;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.TestStorage;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.inspections.store.AppFileLocator;

/**
 * An image input opens the image chooser on the inspection's photos with the input's current
 * choice; Done returns the chosen photo ids under the input's name.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageInputChoiceCaptureActivityTest {
    /**
     * The same application context serves the database, the preferences, the file locator and the
     * intent.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private InspectionW storedInspectionWithTwoPhotos() throws Exception {
        // Fresh database and preferences, so no rows or settings from another test reach the
        // activity.
        DaoProviderActiveRecord dao = TestStorage.freshDatabase(context);
        TestStorage.freshPreferences(context);
        // The fields are set through TestStorage.set by name, and only the inspector id and
        // inspection id are filled.
        Inspection row = new Inspection();
        set(row, "inspectorUserId", 7);
        set(row, "inspectionId", 5001);
        dao.getInspectionDao().insert(row);
        // Both images carry inspectionId 5001, so both belong to the inspection the chooser shows.
        for (String id : Arrays.asList("img-1", "img-2")) {
            InspectionImage image = new InspectionImage();
            set(image, "inspectionId", 5001);
            set(image, "globalId", id);
            dao.getInspectionImageDao().insert(image);
        }
        // Reads the inspection back through InspectionW, so the intent is built from what was
        // stored, photos included.
        return InspectionW.Companion.findById(5001, dao, new AppFileLocator(context));
    }

    @Test
    public void theChosenPhotosComeBackUnderTheInputName() throws Exception {
        InspectionW inspection = storedInspectionWithTwoPhotos();
        // The current choice is just "img-1". The 1 and 2 are passed as they stand.
        Intent intent = ImageInputChoiceCaptureActivity.Companion.createImageInputIntent(context, inspection, "main.photos", Arrays.asList("img-1"), 1, 2);
        ImageInputChoiceCaptureActivity activity = Robolectric.buildActivity(ImageInputChoiceCaptureActivity.class, intent).setup().get();
        // Runs the worker loopers and the main one, so the chooser's load has reached the adapter.
        settle();
        RecyclerView images = activity.findViewById(R.id.recyclerView);
        // Without layout the RecyclerView has no child views, and getChildAt(1) would return null.
        layOut(activity.findViewById(android.R.id.content), 2000);
        assertEquals(2, images.getAdapter().getItemCount());

        // Tapping the second row adds "img-2" to the existing choice of "img-1", which is why the
        // result lists both.
        images.getChildAt(1).performClick();
        activity.findViewById(R.id.doneButton).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("main.photos", ImageInputChoiceCaptureActivity.Companion.getInputName(result));
        List<String> chosen = ImageInputChoiceCaptureActivity.Companion.getSelectedImageIds(result);
        assertEquals(Arrays.asList("img-1", "img-2"), chosen);
    }
}
