package app.inspection3;

public final class EmptyCompanion {

    private EmptyCompanion() {
    }

    /**
     * Takes an unused marker so it has a public constructor separate from the private one.
     */
    public /* synthetic */ EmptyCompanion(u6.i_2 marker) {
        this();
    }
}
