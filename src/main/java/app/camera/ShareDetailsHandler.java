/*
 * One-argument lambda that sends each details string through a new AnalyticsLogger's
 * logCameraConfigurationError, together with the captured context.
 */
package app.camera;

import android.content.Context;

import app.analytics.AnalyticsLogger;
import kotlin.Unit;
import t6.l_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ShareDetailsHandler extends Lambda implements l_2 {
    final Context context;

    ShareDetailsHandler(Context $context) {
        super(1);
        this.context = $context;
    }

    public final void onDetails(String p1) {
        // A logger is built on each call, and none is cached.
        AnalyticsLogger analyticsLogger = new AnalyticsLogger();
        Context context = this.context;
        Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
        // A null context or null details string throws here, so nothing is logged for it.
        Intrinsics.checkNotNullExpressionValue(p1, "details");
        analyticsLogger.logCameraConfigurationError(context, p1);
    }

    @Override
    public Object h(Object obj) {
        onDetails((String) obj);
        return Unit.INSTANCE;
    }
}
