/*
 * Wraps a ResultCallback as a LiveData Observer and passes each changed value to it. Equality and
 * hash code come from the callback, so wrappers around one callback are interchangeable when
 * LiveData looks up an observer to add or remove it.
 */
package com.galsabex.android.activities;

import androidx.lifecycle.Observer;

import app.callbacks.ResultCallback;
import app.collections.FunctionAdapter;
import app.collections.Intrinsics;
import app.core.Function;

// Forwards observed LiveData values to the wrapped callback.
final class FunctionObserverWrapper implements Observer, FunctionAdapter {
    private final ResultCallback function;

    FunctionObserverWrapper(ResultCallback function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunction() {
        return this.function;
    }

    @Override
    public final void onChanged(Object t) {
        this.function.invoke(t);
    }

    @Override
    public final boolean equals(Object other) {
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            // Only objects that are both Observer and FunctionAdapter can be equal, and then only
            // by comparing the functions they wrap.
            return Intrinsics.areEqual(getFunction(), ((FunctionAdapter) other).getFunction());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunction().hashCode();
    }
}
