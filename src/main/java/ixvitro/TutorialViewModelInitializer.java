/*
 * Supplies IxviTroFragment's lazy view model. b asks a ViewModelProvider scoped to the fragment
 * for TutorialViewModel, so repeated calls for that fragment return the same instance.
 */
package ixvitro;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Lambda;

final class TutorialViewModelInitializer extends Lambda implements t6.a_2 {
    final IxviTroFragment fragment;

    TutorialViewModelInitializer(IxviTroFragment fragment) {
        // Arity 0: b takes no arguments.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final TutorialViewModel b() {
        return (ixvitro.TutorialViewModel) new ViewModelProvider(fragment).get(ixvitro.TutorialViewModel.class);
    }
}
