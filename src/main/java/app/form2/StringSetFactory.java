package app.form2;

/**
 * The only instance is StringSetValue.FACTORY2. Its marker argument is ignored.
 */
public final class StringSetFactory {
    private StringSetFactory() {
    }

    public StringSetFactory(u6.i_2 marker) {
        this();
    }

    public final StringSetValue emptySet() {
        return StringSetValue.empty();
    }
}
