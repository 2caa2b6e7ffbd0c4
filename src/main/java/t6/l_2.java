/*
 * Adapts Function1: invoke passes its one argument straight to the abstract h.
 */
package t6;

import kotlin.jvm.functions.Function1;

public abstract interface l_2 extends Function1
{
    public abstract Object h(Object arg);

    @Override
    default Object invoke(Object arg) {
        return h(arg);
    }
}
