/*
 * Adapts Function2: invoke hands both arguments to the abstract g in the same order and returns
 * its result.
 */
package t6;

import kotlin.jvm.functions.Function2;

public abstract interface p_2 extends Function2
{
    public abstract Object g(Object firstElement, Object secondElement);

    @Override
    default Object invoke(Object firstElement, Object secondElement) {
        return g(firstElement, secondElement);
    }
}
