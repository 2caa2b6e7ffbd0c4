/*
 * Each create call returns a new IxviTroFragment with no arguments; the public marker constructor
 * just delegates to the private one.
 */
package ixvitro;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Builds tutorial fragments; exposed as IxviTroFragment.FACTORY.
 */
public final class TutorialFragmentFactory {

    private TutorialFragmentFactory() {}

    public TutorialFragmentFactory(DefaultConstructorMarker marker) {
        this();
    }

    public final IxviTroFragment create() {
        return new IxviTroFragment();
    }
}
