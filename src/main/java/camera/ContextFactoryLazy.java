package camera;

/**
 * Lazily builds one RatingPrompter from the first Context it resolves with.
 */
public final class ContextFactoryLazy extends LazyFunction
{
    private ContextFactoryLazy() {
        super(ContextFactory.instance);
    }

    /**
     * Delegates to the private constructor; the argument is ignored.
     */
    public ContextFactoryLazy(u6.i_2 constructorMarker) {
        this();
    }
}
