package app.inspection4;

import androidx.lifecycle.Observer;

import kotlin.Function;

import t6.l_2;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final l_2 function;

    FunctionObserver(l_2 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object t) {
        this.function.h(t);
    }

    @Override // FunctionAdapter
    public final Function getFunctionDelegate() {
        return this.function;
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers around the same function are
     * equal. other must be both a Observer and a FunctionAdapter.
     */
    @Override
    public final boolean equals(Object other) {
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
