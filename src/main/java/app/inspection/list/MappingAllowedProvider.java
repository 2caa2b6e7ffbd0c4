/*
 * Reads IsMappingAllowed from the owner's arguments, with true as the result both when there are
 * no arguments and when the key is absent.
 */
package app.inspection.list;

import android.os.BaseBundle;

import app.callbacks.Producer;
import kotlin.jvm.internal.Lambda;

final class MappingAllowedProvider extends Lambda implements Producer {
   final InspectionListFragment owner;

   MappingAllowedProvider(InspectionListFragment owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final Boolean create() {
      BaseBundle arguments = this.owner.getArguments();
      if (arguments == null) {
         return Boolean.TRUE;
      }

      // mapping stays allowed unless the arguments say otherwise
      if (arguments.containsKey("IsMappingAllowed")) {
         // getBoolean alone would return false for a missing key, so the key is checked first.
         return arguments.getBoolean("IsMappingAllowed");
      }

      return Boolean.TRUE;
   }
}
