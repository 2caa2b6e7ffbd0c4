/*
 * Adapts a Kotlin one-argument function to the k0_2 interface: b passes each value straight to the
 * function. Equality and hash code come only from the wrapped function, so two adapters around the
 * same function compare equal.
 */
package app.mileage;

import androidx.lifecycle.k0_2;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements k0_2, FunctionAdapter {

    private final Function1 function;

    FunctionObserver(Function1 function2) {
        super();
        function = function2;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void b(Object value) {
        function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        // The other object counts as equal only if it implements both interfaces and wraps an
        // equal function.
        if (other instanceof k0_2 && other instanceof FunctionAdapter) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
