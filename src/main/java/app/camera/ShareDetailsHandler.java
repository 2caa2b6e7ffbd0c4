package app.camera;

import android.content.Context;

import app.analytics.AnalyticsLogger;
import i6.v_2;
import app.callbacks.l_2;
import app.collections.n_2;
import app.collections.o_2;

final class ShareDetailsHandler extends o_2 implements l_2 {
    final Context context;

    ShareDetailsHandler(Context $context) {
        super(1);
        this.context = $context;
    }

    /**
     * Records a camera configuration error with its details; both values must be non-null.
     */
    public final void onDetails(String p1) {
        AnalyticsLogger analyticsLogger = new AnalyticsLogger();
        Context context = this.context;
        n_2.e(context, "applicationContext");
        n_2.e(p1, "details");
        analyticsLogger.logCameraConfigurationError(context, p1);
    }

    @Override
    public Object h(Object obj) {
        onDetails((String) obj);
        return v_2.a;
    }
}
