/*
 * Wraps a Kotlin one-argument function as a LiveData Observer and passes each changed value
 * straight to that function. Equality and hash code come from the wrapped function, so two
 * adapters around the same function count as the same observer.
 */
package app.screens.supportemail;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserverAdapter implements Observer, FunctionAdapter {

    private final Function1 function;

    FunctionObserverAdapter(Function1 function) {

        Intrinsics.checkNotNullParameter(function, "function");

        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {

        return function;
    }

    @Override
    public final void onChanged(Object obj) {

        function.invoke(obj);
    }

    @Override
    public final boolean equals(Object value) {

        // Any object that is both an Observer and a FunctionAdapter is compared by its function
        // delegate, so wrappers of different classes around one function are equal.
        if( value instanceof Observer && value instanceof FunctionAdapter ) {

            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) value).getFunctionDelegate());
        }

        return false;
    }

    @Override
    public final int hashCode() {

        return getFunctionDelegate().hashCode();
    }
}
