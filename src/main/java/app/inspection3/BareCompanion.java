package app.inspection3;

public final class BareCompanion {

    private BareCompanion() {
    }

    /**
     * The marker argument is ignored. This delegates to the private constructor.
     */
    public /* synthetic */ BareCompanion(u6.i_2 marker) {
        this();
    }
}
