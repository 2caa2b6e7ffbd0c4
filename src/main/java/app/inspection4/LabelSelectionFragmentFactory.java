/*
 * Builds LabelSelectionFragment instances and packs their arguments into a Bundle that the
 * fragment reads back by the same keys. newInstance reduces an inspection and an optional image
 * label to their ids, and newInstanceForInspection writes the bundle. newInstance$default fills in
 * nulls for omitted optionals before delegating.
 */
package app.inspection4;

import android.os.Bundle;

import com.galsabex.android.model.activerecord.ImageLabelW;
import com.galsabex.android.model.activerecord.InspectionW;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LabelSelectionFragmentFactory {
    private LabelSelectionFragmentFactory() {
    }

    public LabelSelectionFragmentFactory(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * inspectionId is always written. labelId and filter are written only when non-null, so
     * otherwise the fragment treats them as absent.
     */
    public final LabelSelectionFragment newInstanceForInspection(long inspectionId, Integer labelId, String filter) {
        LabelSelectionFragment result = new LabelSelectionFragment();
        Bundle args = new Bundle();
        args.putLong("inspectionId", inspectionId);
        if (labelId != null) {
            args.putInt("labelId", labelId.intValue());
        }
        if (filter != null) {
            args.putString("filter", filter);
        }
        result.setArguments(args);
        return result;
    }

    /**
     * Bit 2 of the mask clears imageLabel and bit 4 clears filter; the inspection has no bit and
     * is always passed through. Example: a mask of 6 yields newInstance(inspection, null, null).
     */
    public static LabelSelectionFragment newInstance$default(LabelSelectionFragmentFactory labelSelectionFragmentFactory, InspectionW inspectionW, ImageLabelW imageLabelW, String str, int i, Object obj) {
        if ((i & 2) != 0) {
            imageLabelW = null;
        }
        if ((i & 4) != 0) {
            str = null;
        }
        return labelSelectionFragmentFactory.newInstance(inspectionW, imageLabelW, str);
    }

    public final LabelSelectionFragment newInstance(InspectionW inspection, ImageLabelW imageLabel, String filter) {
        Intrinsics.checkNotNullParameter(inspection, "inspection");
        return newInstanceForInspection(inspection.getInspectionId(), imageLabel != null ? Integer.valueOf(imageLabel.getLabelId()) : null, filter);
    }
}
