package app.uploadsummary;

/**
 * Returns each line unchanged when lines are joined into the CSV text.
 */
final class StringIdentityTransform extends u6.o_2 implements t6.l_2 {
    public static final StringIdentityTransform INSTANCE;

    static {
        StringIdentityTransform stringIdentityTransform;
        INSTANCE = stringIdentityTransform = new StringIdentityTransform();
    }

    StringIdentityTransform() {
        super(1);
    }

    /**
     * Lines are already strings, so no conversion is needed.
     */
    public final CharSequence transform(String string) {
        u6.n_2.f(string, "it");
        return string;
    }

    @Override
    public Object h(Object object) {
        return transform((String)object);
    }
}
