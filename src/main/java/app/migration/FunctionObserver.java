/*
 * Adapts a one-argument Kotlin function into an androidx Observer and forwards every onChanged
 * value to that function. Equality and hash code come from the wrapped function, so two adapters
 * around the same function count as equal.
 */
package app.migration;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {

    private final Function1 function;

    FunctionObserver(final Function1 function) {
        // A null function is rejected here, so getFunctionDelegate and hashCode never see null.
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(final Object p0) {
        function.invoke(p0);
    }

    @Override
    public final boolean equals(final Object o) {
        // Equal only to an object that is both an Observer and a FunctionAdapter and whose
        // delegate equals this one. Its concrete class does not matter.
        if (o instanceof Observer && o instanceof FunctionAdapter) {
            final Object fnDelegate = getFunctionDelegate();
            final Object fnDelegateOther = ((FunctionAdapter) o).getFunctionDelegate();
            return Intrinsics.areEqual(fnDelegate, fnDelegateOther);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
