/*
 * Adapts a Kotlin one-argument function to the k0_2 interface: b passes its argument to the
 * wrapped function and drops the result. Through FunctionAdapter, two adapters compare by the
 * function they wrap, not by adapter identity.
 */
package app.inspection2;

import androidx.lifecycle.k0_2;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements k0_2, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void b(Object ins) {
        this.function.invoke(ins);
    }

    /**
     * Any k0_2 that is also a FunctionAdapter with an equal delegate counts as equal, so two
     * adapters wrapping the same function match, and hashCode uses that delegate's hash to stay
     * consistent.
     */
    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof k0_2 && other instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
