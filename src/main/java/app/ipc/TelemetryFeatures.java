/*
 * Holds one Feature named CLIENT_TELEMETRY at version 1, plus an array listing only that feature.
 */
package app.ipc;

import com.google.android.gms.common.Feature;

public final class TelemetryFeatures {
   public static final Feature clientTelemetry;
   public static final Feature[] allFeatures;

   static {
      clientTelemetry = new Feature("CLIENT_TELEMETRY", 1L);
      allFeatures = new Feature[]{clientTelemetry};
   }
}
