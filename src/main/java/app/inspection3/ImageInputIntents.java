/*
 * Builds the Intent that opens ImageInputChoiceCaptureActivity for one named input of an
 * inspection. It also reads the input name and the selected image ids back out of a returned
 * Intent. The getters use the same keys that createImageInputIntent writes.
 */
package app.inspection3;

import android.content.Context;
import android.content.Intent;

import com.galsabex.android.activities.ImageInputChoiceCaptureActivity;
import com.galsabex.android.model.activerecord.InspectionW;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImageInputIntents {

    private ImageInputIntents() {
    }

    public /* synthetic */ ImageInputIntents(DefaultConstructorMarker marker) {
        this();
    }

    public final Intent createImageInputIntent(Context context, InspectionW inspection, String inputName, List<String> selectedImageIds, Integer min, Integer max) {
        Intent intent = new Intent(context, ImageInputChoiceCaptureActivity.class);
        intent.putExtra("InspectionId", inspection.getInspectionId());
        intent.putExtra("InputName", inputName);
        // A fresh ArrayList copy is stored, so later changes to the caller's list do not reach the
        // Intent. A null list throws NullPointerException here.
        intent.putExtra("SelectedImageIds", new ArrayList(selectedImageIds));
        // A null bound is left out of the Intent instead of being written with a default value.
        if (min != null) {
            intent.putExtra("Min", min.intValue());
        }
        if (max != null) {
            intent.putExtra("Max", max.intValue());
        }
        return intent;
    }

    /**
     * Returns null when the Intent has no InputName extra.
     */
    public final String getInputName(Intent data) {
        return data.getStringExtra("InputName");
    }

    public final List<String> getSelectedImageIds(Intent data) {
        return data.getStringArrayListExtra("SelectedImageIds");
    }
}
