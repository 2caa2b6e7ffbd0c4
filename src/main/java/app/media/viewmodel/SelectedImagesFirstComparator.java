/*
 * Orders inspection images so those whose global id is in the given list come first, then by
 * timestamp within each group.
 */
package app.media.viewmodel;

import com.galsabex.android.model.activerecord.InspectionImageW;

import java.util.Comparator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.comparisons.ComparisonsKt;
import kotlin.collections.CollectionsKt;

final class SelectedImagesFirstComparator implements Comparator<InspectionImageW> {
    private final List<String> selectedImageIds;

    public SelectedImagesFirstComparator(List<String> selectedImageIds) {
        Intrinsics.checkNotNullParameter(selectedImageIds, "selectedImageIds");
        this.selectedImageIds = selectedImageIds;
    }

    @Override
    public int compare(InspectionImageW a, InspectionImageW b) {
        // A selected image before an unselected one gives -1, and the reverse gives 1. A null
        // image counts as unselected unless the list holds null.
        if (CollectionsKt.contains((Iterable<? extends String>) this.selectedImageIds, a != null ? a.getGlobalId() : null) && !CollectionsKt.contains((Iterable<? extends String>) this.selectedImageIds, b != null ? b.getGlobalId() : null)) {
            return -1;
        }

        if (!CollectionsKt.contains((Iterable<? extends String>) this.selectedImageIds, a != null ? a.getGlobalId() : null) && CollectionsKt.contains((Iterable<? extends String>) this.selectedImageIds, b != null ? b.getGlobalId() : null)) {
            return 1;
        }

        // When both or neither are selected, timestamps sort ascending, with a null timestamp
        // before any value.
        return ComparisonsKt.compareValues(a != null ? a.getTimestamp() : null, b != null ? b.getTimestamp() : null);
    }
}
