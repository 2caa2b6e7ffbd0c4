/*
 * Adapts a one-argument function into a LiveData Observer and passes each new value straight to
 * the function. Equality and hash code follow the wrapped function, so two adapters around the
 * same function are equal.
 */
package app.uploaddetails;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class LiveDataFunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    LiveDataFunctionObserver(final Function1 function1) {
        this.function = function1;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(final Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(final Object obj) {
        // Only an object that is both an Observer and a FunctionAdapter can be equal; the two
        // delegates are then compared with areEqual.
        return !(obj instanceof Observer) || !(obj instanceof FunctionAdapter) ? false : Intrinsics.areEqual(
                this.getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
