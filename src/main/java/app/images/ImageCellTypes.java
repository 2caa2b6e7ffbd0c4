/*
 * Builds the map from each model class to the holder class that displays it, covering section
 * headers, inspection images and server image labels.
 */
package app.images;

import java.util.HashMap;
import java.util.Map;

import app.cells.SectionHeader;
import app.cells.SectionHeaderCell;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImageCellTypes {
    private ImageCellTypes() {
    }

    public /* synthetic */ ImageCellTypes(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final Map getCellTypes(ImageCellTypes imageCellTypes) {
        return imageCellTypes.buildCellTypes();
    }

    private final Map buildCellTypes() {
        // A fresh map is built on every call, so one caller's changes never reach another.
        HashMap hashMap = new HashMap();
        hashMap.put(SectionHeader.class, SectionHeaderCell.class);
        hashMap.put(InspectionImageCellModel.class, ImageCellHolder.class);
        hashMap.put(TextWithIndex.class, ServerImageLabelsViewHolder.class);
        return hashMap;
    }
}
