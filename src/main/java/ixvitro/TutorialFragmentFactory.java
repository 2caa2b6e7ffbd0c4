package ixvitro;

/**
 * Builds tutorial fragments; exposed as IxviTroFragment.FACTORY.
 */
public final class TutorialFragmentFactory {

    private TutorialFragmentFactory() {}

    public TutorialFragmentFactory(u6.i_2 marker) {
        this();
    }

    /**
     * Returns a new fragment on every call.
     */
    public final IxviTroFragment create() {
        return new IxviTroFragment();
    }
}
