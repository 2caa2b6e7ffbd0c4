/*
 * Thin wrapper over a referenced-image row. It exposes the global image id and a delete that calls
 * the row's b().
 */
package com.galsabex.android.model.activerecord;

import kotlin.jvm.internal.Intrinsics;

public final class InspectionReferencedImageIdW {
    private final InspectionReferencedImageId inspectionReferencedImageId_;

    public InspectionReferencedImageIdW(InspectionReferencedImageId inspectionReferencedImageId_) {
        Intrinsics.checkNotNullParameter(inspectionReferencedImageId_, "inspectionReferencedImageId_");
        this.inspectionReferencedImageId_ = inspectionReferencedImageId_;
    }

    public final void delete() {
        inspectionReferencedImageId_.b();
    }

    public final String getGlobalImageId() {
        String globalImageId = this.inspectionReferencedImageId_.globalImageId;
        // Throws if the row's global image id is null, so create requires a non-null id.
        Intrinsics.checkNotNullExpressionValue(globalImageId, "inspectionReferencedImageId_.globalImageId");
        return globalImageId;
    }

    /**
     * Holds the create and listByInspection factory methods.
     */
    public static final InspectionReferencedImageIdW$Companion Companion = new InspectionReferencedImageIdW$Companion(null);
}
