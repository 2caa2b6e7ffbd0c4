/*
 * LazyFunction over ContextFactory.instance; once a RatingPrompter is cached, later Context
 * arguments are ignored.
 */
package camera;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ContextFactoryLazy extends LazyFunction
{
    private ContextFactoryLazy() {
        super(ContextFactory.instance);
    }

    public ContextFactoryLazy(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
