/*
 * Relays each DownloadState seen for InspectionActivity to its dispatchDownloadState. invoke casts
 * its argument, sends it through checkNotNullExpressionValue under the name "it", and returns
 * NoValue.INSTANCE.
 */
package com.galsabex.android.activities;

import app.callbacks.ResultCallback;
import app.collections.Intrinsics;
import app.collections.Lambda;
import app.core.NoValue;
import app.media.viewmodel.DownloadState;

final class InspectionEventHandler extends Lambda implements ResultCallback {
    final InspectionActivity activity;

    InspectionEventHandler(InspectionActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void onInspectionChanged(DownloadState state) {
        InspectionActivity inspectionActivity = activity;
        DownloadState it = state;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        inspectionActivity.dispatchDownloadState(it);
    }

    @Override
    public Object invoke(Object p1) {
        onInspectionChanged((DownloadState) p1);
        return NoValue.INSTANCE;
    }
}
