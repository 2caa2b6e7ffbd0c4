/*
 * Carries no state or methods; only its marker constructor is public, for
 * TutorialViewModel.FACTORY.
 */
package ixvitro;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TutorialViewModelCompanion {

    private TutorialViewModelCompanion() {}

    public TutorialViewModelCompanion(DefaultConstructorMarker marker) {
        this();
    }
}
