/*
 * Wraps a Function1 so it can be passed where a k0_2 is expected, forwarding each value given to b
 * straight to the function.
 */
package app.dordetec;

import androidx.lifecycle.k0_2;

import app.callbacks.Function1;
import app.collections.FunctionAdapter;
import app.collections.Intrinsics;
import app.lang.Function;

final class ObserverDelegate implements k0_2, FunctionAdapter {
    private final Function1 function;

    ObserverDelegate(Function1 function) {
        Intrinsics.f(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void b(Object value) {
        function.invoke(value);
    }

    /**
     * Compares only the wrapped functions, through Intrinsics.b, and only against objects that are
     * both k0_2 and FunctionAdapter; hashCode likewise uses the wrapped function alone.
     */
    @Override
    public final boolean equals(Object other) {
        return (other instanceof k0_2) && (other instanceof FunctionAdapter) ? Intrinsics.b(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
