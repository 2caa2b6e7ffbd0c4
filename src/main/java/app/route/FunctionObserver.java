/*
 * Wraps a one-argument Kotlin function as a lifecycle Observer, calling it with each value passed
 * to onChanged. Equality and hashing go by the wrapped function, so two wrappers around the same
 * function are equal.
 */
package app.route;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {

    private final Function1 function;

    FunctionObserver(Function1 funktion) {
        Intrinsics.checkNotNullParameter(funktion, "function");
        function = funktion;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object value) {
        // The function's return value is discarded; only its side effect matters to an Observer.
        function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal;
        // Any object that is both an Observer and a FunctionAdapter compares by its delegate, not
        // only instances of this class.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            equal = Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
        } else {
            equal = false;
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        // Hashes the delegate so that equal wrappers give equal hash codes, as equals requires.
        return getFunctionDelegate().hashCode();
    }
}
