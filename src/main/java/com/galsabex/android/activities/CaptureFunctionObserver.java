package com.galsabex.android.activities;

import androidx.lifecycle.Observer;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a function to a LiveData Observer.
 */
final class CaptureFunctionObserver implements Observer, FunctionAdapter {
    private final t6.l_2 function;

    CaptureFunctionObserver(final t6.l_2 function) {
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
        final boolean equals = o instanceof Observer && o instanceof FunctionAdapter
                 ? Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) o).getFunctionDelegate())
                 : false;
        return equals;
    }

    @Override
    public final int hashCode() {
        final int hashCode = this.getFunctionDelegate().hashCode();
        return hashCode;
    }
}
