package app.camera;

import android.content.Context;

import app.analytics.AnalyticsLogger;
import app.photo.CaptureTimings;
import i6.v_2;
import app.callbacks.l_2;
import app.collections.n_2;
import app.collections.o_2;

final class MeasurementHandler extends o_2 implements l_2 {
    final Context context;

    MeasurementHandler(Context $context) {
        super(1);
        this.context = $context;
    }

    /**
     * Records an excessive camera delay with analytics; neither argument may be null.
     */
    public final void onMeasured(CaptureTimings p1) {
        AnalyticsLogger analyticsLogger = new AnalyticsLogger();
        Context context = this.context;
        n_2.e(context, "applicationContext");
        n_2.e(p1, "delayMeasurement");
        analyticsLogger.logExcessiveCameraDelay(context, p1);
    }

    @Override
    public Object h(Object obj) {
        onMeasured((CaptureTimings) obj);
        return v_2.a;
    }
}
