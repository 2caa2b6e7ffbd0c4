package app.inspection3;

public final class BlankCompanion {

    private BlankCompanion() {
    }

    /**
     * The marker argument is ignored. This delegates to the private constructor.
     */
    public /* synthetic */ BlankCompanion(u6.i_2 marker) {
        this();
    }
}
