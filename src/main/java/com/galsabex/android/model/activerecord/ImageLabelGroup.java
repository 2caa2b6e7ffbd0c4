/*
 * Wraps one stored image label group and turns its label id list into comma-joined text and back.
 * Setting the list writes the text and calls s() on the row. Reading it splits the text and parses
 * each part.
 */
package com.galsabex.android.model.activerecord;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class ImageLabelGroup {
    public static final ImageLabelGroup$Companion Companion = new ImageLabelGroup$Companion(null);
    private final ImageLabelGroupEntity imageLabelGroup_;

    public ImageLabelGroup(@NonNull ImageLabelGroupEntity imageLabelGroup_) {
        this.imageLabelGroup_ = imageLabelGroup_;
    }

    /**
     * Static entry point that the companion uses to reach the private setter.
     */
    public static final void updateLabelIds(
            ImageLabelGroup group,
            List<Integer> value
    ) {
        group.setLabelIds(value);
    }

    private final void setLabelIds(List<Integer> value) {
        final ImageLabelGroupEntity imageLabelGroup = this.imageLabelGroup_;
        // The limit -1 means no truncation, so "..." is never added. For example, [3, 7, 12]
        // becomes "3,7,12".
        String labelIdsString =
                CollectionsKt.joinToString(value, ",", "", "", -1, "...", null);

        imageLabelGroup.labelIds = labelIdsString;
        // save the record
        imageLabelGroup.s();
    }

    /**
     * Reverses setLabelIds: "3,7,12" splits into three parts and parses to [3, 7, 12].
     */
    @NonNull
    public final List<Integer> getLabelIds() {
        String labelIdsString = this.imageLabelGroup_.labelIds;

        List<String> parts = StringsKt.split(labelIdsString, new String[]{","}, false, 0);
        List<Integer> labelIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));

        for (String part : parts) {
            labelIds.add(Integer.parseInt(part));
        }

        return labelIds;
    }
}
