/*
 * Handles the outcome of saving a GPS screenshot photo for an inspection. On success the photo's
 * integrity hash is refreshed; then, whether or not the save succeeded, the activity is finished
 * once the inspection is no longer under its photo limit.
 */
package com.galsabex.android.activities;

import com.galsabex.android.model.activerecord.InspectionImageW;
import com.galsabex.android.model.activerecord.InspectionW;

import app.photo.GridUtils;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ScreenshotCallback extends Lambda implements t6.l_2 {
    final InspectionImageW photo;
    final InspectionW inspection;
    final GPSScreenshotActivity activity;

    ScreenshotCallback(final InspectionImageW photo, final InspectionW inspection, final GPSScreenshotActivity activity) {
        super(1);
        this.photo = photo;
        this.inspection = inspection;
        this.activity = activity;
    }

    private static final void finishAtLimit(final GPSScreenshotActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public final void onPhotoResult(final boolean success) {
        // A failed result leaves the photo's stored hash as it was.
        if (success)
            this.photo.refreshIntegrityHash();
        // The limit is checked after every result, so reaching it ends the screen even when the
        // last save failed.
        if (!this.inspection.isUnderPhotoLimit()) {
            // Finishing touches UI state, so it is posted to the main thread.
            GridUtils.INSTANCE.runOnMainThread(() -> finishAtLimit(this.activity));
        }
    }

    @Override
    public Object h(final Object p) {
        // The Boolean is unboxed, so a null result throws NullPointerException.
        this.onPhotoResult((Boolean) p);
        return Unit.INSTANCE;
    }
}
