package app.inspection.list;

import android.os.BaseBundle;

import java.util.List;

import app.callbacks.Producer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

/**
 * Picks the list title. An explicit Title argument wins. Otherwise the title is "Search Results"
 * when uploadSupportOf is true, or the status labels joined with "/" when a status list exists, or
 * else "Inspections".
 */
final class TitleProvider extends Lambda implements Producer {
   final InspectionListFragment owner;

   TitleProvider(InspectionListFragment owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final String create() {
      BaseBundle arguments = this.owner.getArguments();
      String title;
      if (arguments != null) {
         title = arguments.getString("Title");
         if (title != null) {
            return title;
         }
      }

      if (InspectionListFragment.uploadSupportOf(this.owner)) {
         title = "Search Results";
      } else {
         List statuses = InspectionListFragment.statusIdsOf(this.owner);
         if (statuses != null) {
            // status labels joined with "/"
            title = CollectionsKt.joinToString((Iterable) statuses, "/", "", "", -1, "...", LocalStatusLabeler.instance);
            if (title != null) {
               return title;
            }
         }

         title = "Inspections";
      }

      return title;
   }
}
