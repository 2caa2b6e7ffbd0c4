/*
 * Adapts a Kotlin Function1 into a LiveData Observer by passing each changed value to the
 * function. Equality and hash code come from the wrapped function, so two wrappers around one
 * function count as the same observer when LiveData looks it up to add or remove it.
 */
package com.galsabex.android.activities;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Function;

// Forwards observed LiveData values to the wrapped callback.
public final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    public FunctionObserver(Function1 function) {
        // Rejects a null function when the wrapper is built, so neither onChanged nor hashCode
        // ever meets one.
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object t) {
        this.function.invoke(t);
    }

    @Override
    public final boolean equals(Object other) {
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            // The other object must be both an Observer and a FunctionAdapter, and is then
            // compared only by its delegate; any other object is unequal.
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
