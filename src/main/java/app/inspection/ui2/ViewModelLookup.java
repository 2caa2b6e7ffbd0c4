/*
 * Lazy initializer that obtains the EventFormViewModel scoped to the owning fragment.
 */
package app.inspection.ui2;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewModelLookup extends Lambda implements Function0 {
    final EventDetailFragment owner;

    ViewModelLookup(EventDetailFragment eventDetailFragment) {
        super(0);
        this.owner = eventDetailFragment;
    }

    @Override
    public final EventFormViewModel invoke() {
        // The provider returns the existing instance for this fragment when there is one, so view
        // model state survives configuration changes.
        return (EventFormViewModel) new ViewModelProvider(this.owner).get(EventFormViewModel.class);
    }
}
