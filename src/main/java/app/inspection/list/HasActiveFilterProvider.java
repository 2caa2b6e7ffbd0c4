/*
 * Reports a filter as active whenever the owner's search text is non-null, so even an empty string
 * counts as active.
 */
package app.inspection.list;

import app.callbacks.Producer;
import kotlin.jvm.internal.Lambda;

final class HasActiveFilterProvider extends Lambda implements Producer {
   final InspectionListFragment owner;

   HasActiveFilterProvider(InspectionListFragment owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final Boolean create() {
      return InspectionListFragment.searchTextOf(this.owner) != null;
   }
}
