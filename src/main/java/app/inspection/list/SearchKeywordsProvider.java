/*
 * Returns the SearchKeywords string from the owner's arguments, or null when there are no
 * arguments or no such key.
 */
package app.inspection.list;

import android.os.BaseBundle;

import app.callbacks.Producer;
import kotlin.jvm.internal.Lambda;

final class SearchKeywordsProvider extends Lambda implements Producer {
   final InspectionListFragment owner;

   SearchKeywordsProvider(InspectionListFragment owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final String create() {
      BaseBundle arguments = this.owner.getArguments();
      return arguments == null ? null : arguments.getString("SearchKeywords");
   }
}
