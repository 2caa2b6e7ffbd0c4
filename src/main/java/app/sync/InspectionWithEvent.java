/*
 * Pairs an Inspection2 with one InspectionEvent in final fields so the two travel together; the
 * constructor rejects null for either, so both getters return exactly the objects given at
 * construction.
 */
package app.sync;

import com.galsabex.android.model.activerecord.InspectionEvent;

import kotlin.jvm.internal.Intrinsics;

public final class InspectionWithEvent {
   private final Inspection2 inspection;
   private final InspectionEvent event;

   public InspectionWithEvent(Inspection2 inspection, InspectionEvent event) {
      Intrinsics.checkNotNullParameter(inspection, "inspection");
      Intrinsics.checkNotNullParameter(event, "event");
      this.inspection = inspection;
      this.event = event;
   }

   public final InspectionEvent getEvent() {
      return this.event;
   }

   public final Inspection2 getInspection() {
      return this.inspection;
   }
}
