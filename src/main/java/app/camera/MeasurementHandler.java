/*
 * One-argument lambda that reports each CaptureTimings it receives through a new AnalyticsLogger's
 * logExcessiveCameraDelay, together with the context captured at construction.
 */
package app.camera;

import android.content.Context;

import app.analytics.AnalyticsLogger;
import app.photo.CaptureTimings;
import kotlin.Unit;
import t6.l_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MeasurementHandler extends Lambda implements l_2 {
    final Context context;

    MeasurementHandler(Context $context) {
        super(1);
        this.context = $context;
    }

    public final void onMeasured(CaptureTimings p1) {
        // A fresh logger is built on each call, so no logger state carries over between
        // measurements.
        AnalyticsLogger analyticsLogger = new AnalyticsLogger();
        Context context = this.context;
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        // A null context or null timings throw here, before anything is logged.
        Intrinsics.checkNotNullExpressionValue(p1, "delayMeasurement");
        analyticsLogger.logExcessiveCameraDelay(context, p1);
    }

    @Override
    public Object h(Object obj) {
        onMeasured((CaptureTimings) obj);
        return Unit.INSTANCE;
    }
}
