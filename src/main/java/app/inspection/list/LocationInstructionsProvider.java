/*
 * Reads ShowLocationSettingInstructions from the owner's arguments and defaults to false without
 * arguments; getBoolean also returns false for a missing key, so only an explicit true turns
 * instructions on.
 */
package app.inspection.list;

import android.os.BaseBundle;

import app.callbacks.Producer;
import kotlin.jvm.internal.Lambda;

final class LocationInstructionsProvider extends Lambda implements Producer {
   final InspectionListFragment owner;

   LocationInstructionsProvider(InspectionListFragment owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final Boolean create() {
      BaseBundle arguments = this.owner.getArguments();
      boolean showInstructions;
      if (arguments != null) {
         showInstructions = arguments.getBoolean("ShowLocationSettingInstructions");
      } else {
         showInstructions = false;
      }

      return showInstructions;
   }
}
