/*
 * Adapts a one-argument function into a LiveData Observer by forwarding each value to it.
 */
package app.inspection.ui2;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class LiveDataObserverWrapper implements Observer, FunctionAdapter {
    private final Function1 function;

    LiveDataObserverWrapper(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final boolean equals(Object other) {
        // Two wrappers are equal exactly when their wrapped functions are equal; any other object,
        // including an observer that is not a FunctionAdapter, is unequal.
        if (other instanceof Observer) {
            if (other instanceof FunctionAdapter) {
                return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
            }
            return false;
        }
        return false;
    }

    @Override // kotlin.jvm.internal.FunctionAdapter
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public int hashCode() {
        // Hashes the wrapped function, so wrappers that are equal also share a hash code.
        return getFunctionDelegate().hashCode();
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object t) {
        // The function's return value is discarded.
        this.function.invoke(t);
    }
}
