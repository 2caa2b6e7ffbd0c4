/*
 * Bridges Kotlin's Function0 to a Java-style b: invoke just returns b().
 */
package t6;

import kotlin.jvm.functions.Function0;

public abstract interface a_2 extends Function0
{
    public abstract Object b();

    @Override
    default Object invoke() {
        return b();
    }
}
