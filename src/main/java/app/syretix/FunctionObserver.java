/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, passing each onChanged value
 * straight to it; equality and hashing follow the wrapped function, not the wrapper.
 */
package app.syretix;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {

    private final Function1 function;

    FunctionObserver(Function1 function_) {
        Intrinsics.checkNotNullParameter(function_, "function");
        this.function = function_;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object p1) {
        function.invoke(p1);
    }

    /**
     * Accepts any object that is both an Observer and a FunctionAdapter, so a different adapter
     * class around the same function also counts as equal.
     */
    @Override
    public final boolean equals(Object other) {
        boolean retval = false;
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            retval = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return retval;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

}
