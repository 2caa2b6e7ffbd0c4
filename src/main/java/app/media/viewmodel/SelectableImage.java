/*
 * Pairs an inspection image with a mutable selected flag for the capture selection list. The file
 * and name are read straight from the image record.
 */
package app.media.viewmodel;

import kotlin.jvm.internal.Intrinsics;

import com.galsabex.android.model.activerecord.InspectionImageW;

import java.io.File;

public final class SelectableImage {

    private boolean selected;
    private final InspectionImageW inspectionImage;

    public SelectableImage(InspectionImageW inspectionImage) {
        Intrinsics.checkNotNullParameter(inspectionImage, "inspectionImage");
        this.inspectionImage = inspectionImage;
    }

    public final File getFile() {
        return this.inspectionImage.getFile();
    }

    public final String getName() {
        // The name is the image's global id, which is what gets saved as a selected id.
        return this.inspectionImage.getGlobalId();
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
