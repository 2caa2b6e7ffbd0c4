package ixvitro;

import androidx.lifecycle.y1_2;

import app.collections.o_2;

final class TutorialViewModelInitializer extends o_2 implements t6.a_2 {
    final IxviTroFragment fragment;

    TutorialViewModelInitializer(IxviTroFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Scopes the view model to the fragment, so page state survives configuration changes while
     * the fragment lives.
     */
    @Override
    public final TutorialViewModel b() {
        return (ixvitro.TutorialViewModel) new y1_2(fragment).a(ixvitro.TutorialViewModel.class);
    }
}
