/*
 * Empty holder exposed as UploadSummaryViewModel.COMPANION.
 */
package app.uploadsummary;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ViewModelCompanion {
    private ViewModelCompanion() {
    }

    public ViewModelCompanion(DefaultConstructorMarker marker) {
        this();
    }
}
