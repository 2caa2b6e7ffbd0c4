/*
 * Converts a touch event's screen position to a map coordinate using the map's projection at the
 * moment of the call, so the result depends on where the camera is then.
 */
package app.inspections;

import android.graphics.Point;
import android.view.MotionEvent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

public final
class MotionEventKt {
   public static final
   LatLng toLatLng(MotionEvent event, GoogleMap map) {
      Intrinsics.checkNotNullParameter(map, "map");
      // Pixel positions are truncated toward zero before projection, e.g. an x of 120.7 becomes
      // 120.
      int x = (int)event.getX();
      int y = (int)event.getY();
      LatLng latLng = map.getProjection().fromScreenLocation(new Point(x, y));
      Intrinsics.checkNotNullExpressionValue(latLng, "map.projection.fromScreenLocation(point)");
      return latLng;
   }
}
