package com.galsabex.android.activities;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.media.viewmodel.DownloadState;

final class InspectionEventHandler extends Lambda implements Function1 {
    final InspectionActivity activity;

    InspectionEventHandler(InspectionActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * The state must not be null; the check throws before anything is dispatched.
     */
    public final void onInspectionChanged(DownloadState state) {
        InspectionActivity inspectionActivity = activity;
        DownloadState it = state;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        inspectionActivity.dispatchDownloadState(it);
    }

    @Override
    public Object invoke(Object p1) {
        onInspectionChanged((DownloadState) p1);
        return Unit.INSTANCE;
    }
}
