/*
 * Adapts a Kotlin one-argument function into a LiveData Observer by passing each changed value to
 * it. Equality and hashing go by the wrapped function, so two wrappers of the same function
 * compare equal.
 */
package app.addwaypoint;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class FunctionObserver implements Observer, FunctionAdapter {
    @NotNull
    private final Function1 function;

    FunctionObserver(@NotNull Function1 function) {
        super();
        this.function = function;
    }

    @NotNull
    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    public final boolean equals(@Nullable Object that) {
        boolean result;
        // Only objects that are both an Observer and a FunctionAdapter can be equal; anything
        // else, including null, gives false.
        if (!(that instanceof Observer) || !(that instanceof FunctionAdapter)) {
            result = false;
        } else {
            result = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) that).getFunctionDelegate());
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
