package com.galsabex.android.activities;

import androidx.lifecycle.Observer;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a function to a LiveData Observer.
 */
final class HomeFunctionObserver implements Observer, FunctionAdapter {
    private final t6.l_2 function;

    HomeFunctionObserver(final t6.l_2 function) {
        super();
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(final Object value) {
        this.function.h(value);
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public final boolean equals(final Object o) {
        return o instanceof Observer && o instanceof FunctionAdapter ? Intrinsics.areEqual(
                this.getFunctionDelegate(),
                ((FunctionAdapter) o).getFunctionDelegate()
        ) : false;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
