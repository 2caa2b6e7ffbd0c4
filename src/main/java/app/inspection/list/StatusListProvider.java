/*
 * Turns the InspectionStatusList int array in the owner's arguments into a list of LocalStatus
 * values via fromRawValue. It returns null when there are no arguments, the key is absent, the
 * array is null, or any raw value is unrecognized.
 */
package app.inspection.list;

import android.os.BaseBundle;

import com.galsabex.android.model.activerecord.InspectionW.LocalStatus;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.Producer;
import app.errors.UnrecognizedValueException;
import kotlin.jvm.internal.Lambda;

final class StatusListProvider extends Lambda implements Producer {
   final InspectionListFragment owner;

   StatusListProvider(InspectionListFragment owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final List create() {
      BaseBundle arguments = this.owner.getArguments();
      ArrayList statuses = null;
      if (arguments == null) {
         return null;
      }

      if (arguments.containsKey("InspectionStatusList")) {
         try {
            int[] values = arguments.getIntArray("InspectionStatusList");
            if (values != null) {
               // Presized to the array length; the list replaces statuses only after every value
               // converts, so for [good, bad] the exception leaves statuses null rather than
               // keeping one entry.
               ArrayList converted = new ArrayList(values.length);
               for (int value : values) {
                  converted.add(LocalStatus.Companion.fromRawValue(value));
               }
               statuses = converted;
            }
         } catch (UnrecognizedValueException ignored) {
            // an unreadable status leaves the list unset
         }
      }

      return statuses;
   }
}
