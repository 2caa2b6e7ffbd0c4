/*
 * Picks the map marker icon for a group of inspections from the local status of the first
 * inspection in the group. An empty group gives null, so callers must cope with a missing icon.
 */
package app.inspections;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.InspectionW;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final
class MarkerIconUtils {
   public static final
   BitmapDescriptor markerForInspections(List inspections) {
      // Only the first element decides the icon; later inspections in the group do not affect it.
      BitmapDescriptor descriptor = markerForFirstInspection(inspections);
      return descriptor;
   }

   private static final
   BitmapDescriptor markerForInspection(InspectionW inspection) {
      int markerId;
      switch (inspection.getLocalStatus()) {
      case OPEN:
         markerId = R.drawable.map_marker_open;
         break;
      case NEEDS_PHOTOS:
         markerId = R.drawable.map_marker_needs_photos;
         break;
      case READY_FOR_UPLOAD:
         markerId = R.drawable.map_marker_ready_for_upload;
         break;
      case UPLOADED:
         markerId = R.drawable.map_marker_uploaded;
         break;
      case FOLLOW_UP_NEEDED:
         markerId = R.drawable.map_marker_follow_up_needed;
         break;
      // Any status not matched above gets the cannot-upload icon.
      default:
         markerId = R.drawable.map_marker_cannot_upload;
      }

      BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(markerId);
      Intrinsics.checkNotNullExpressionValue(descriptor, "fromResource(resourceId)");
      return descriptor;
   }

   private static final
   BitmapDescriptor markerForFirstInspection(List inspections) {
      // firstOrNull returns null for an empty list, so [] yields a null descriptor rather than an
      // exception. Elements must be InspectionW or the cast throws.
      InspectionW first = (InspectionW) CollectionsKt.firstOrNull(inspections);
      BitmapDescriptor descriptor = first != null ? markerForInspection(first) : null;
      return descriptor;
   }
}
