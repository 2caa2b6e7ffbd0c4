package com.galsabex.android.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.Inspection;
import com.galsabex.android.model.activerecord.InspectionImage;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.TestStorage;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.inspections.store.AppFileLocator;

/**
 * An image input opens the image chooser on the inspection's photos with the input's current
 * choice; Done returns the chosen photo ids under the input's name.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageInputChoiceCaptureActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private InspectionW storedInspectionWithTwoPhotos() throws Exception {
        DaoProviderActiveRecord dao = TestStorage.freshDatabase(context);
        TestStorage.freshPreferences(context);
        Inspection row = new Inspection();
        set(row, "inspectorUserId", 7);
        set(row, "inspectionId", 5001);
        dao.getInspectionDao().insert(row);
        for (String id : Arrays.asList("img-1", "img-2")) {
            InspectionImage image = new InspectionImage();
            set(image, "inspectionId", 5001);
            set(image, "globalId", id);
            dao.getInspectionImageDao().insert(image);
        }
        return InspectionW.Companion.findById(5001, dao, new AppFileLocator(context));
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

    @Test
    public void theChosenPhotosComeBackUnderTheInputName() throws Exception {
        InspectionW inspection = storedInspectionWithTwoPhotos();
        Intent intent = ImageInputChoiceCaptureActivity.Companion.createImageInputIntent(context, inspection, "main.photos", Arrays.asList("img-1"), 1, 2);
        ImageInputChoiceCaptureActivity activity = Robolectric.buildActivity(ImageInputChoiceCaptureActivity.class, intent).setup().get();
        settle();
        RecyclerView images = activity.findViewById(R.id.recyclerView);
        View root = activity.findViewById(android.R.id.content);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2000);
        assertEquals(2, images.getAdapter().getItemCount());

        images.getChildAt(1).performClick();
        activity.findViewById(R.id.doneButton).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("main.photos", ImageInputChoiceCaptureActivity.Companion.getInputName(result));
        List<String> chosen = ImageInputChoiceCaptureActivity.Companion.getSelectedImageIds(result);
        assertEquals(Arrays.asList("img-1", "img-2"), chosen);
    }
}
