/*
 * Wraps one inspection image for a grid cell, adding a mutable selected flag and reading every
 * other display state from the wrapped record on each call; InspectionImagesModel creates these
 * cells and sets or restores their selection.
 */
package app.images;

import com.galsabex.android.model.activerecord.InspectionImageW;
import com.galsabex.android.model.activerecord.InspectionW;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class InspectionImageCellModel {
    /**
     * Starts false and is not stored in the wrapped record, so a rebuilt cell loses it unless it
     * is set again, as InspectionImagesModel.refresh does.
     */
    private boolean selected;
    private final InspectionImageW inspectionImage;

    public InspectionImageCellModel(InspectionImageW inspectionImage) {
        Intrinsics.checkNotNullParameter(inspectionImage, "inspectionImage");
        this.inspectionImage = inspectionImage;
    }

    public final File getFile() {
        return this.inspectionImage.getFile();
    }

    public final InspectionImageW getInspectionImage() {
        return this.inspectionImage;
    }

    /**
     * The displayed name is the image's label text, not its file name.
     */
    public final String getFileName() {
        return this.inspectionImage.getLabelText();
    }

    public final boolean isPending() {
        return !this.inspectionImage.hasLabel();
    }

    /**
     * Reads whether the record is listed in the inspection, which is a different flag from the
     * upload flag read by isServerImage.
     */
    public final boolean isOnServer() {
        return this.inspectionImage.isListedInInspection();
    }

    /**
     * An image with no parent inspection counts as not editable.
     */
    public final boolean isInspectionEditable() {
        InspectionW inspection = this.inspectionImage.getInspection();
        return inspection != null && inspection.canEdit();
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final boolean isServerImage() {
        return this.inspectionImage.isUploaded();
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
}
