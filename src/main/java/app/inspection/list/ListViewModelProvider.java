/*
 * Fetches the InspectionsListViewModel scoped to the owning fragment through a new
 * ViewModelProvider; because the store is the fragment's, repeated calls return the same view
 * model while that store lives.
 */
package app.inspection.list;

import androidx.lifecycle.ViewModelProvider;

import app.callbacks.Producer;
import kotlin.jvm.internal.Lambda;

final class ListViewModelProvider extends Lambda implements Producer {
   final InspectionListFragment owner;

   ListViewModelProvider(InspectionListFragment owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final InspectionsListViewModel create() {
      return (InspectionsListViewModel) (new ViewModelProvider(this.owner)).get(InspectionsListViewModel.class);
   }
}
