/*
 * Wraps a Function1 so it can be passed where a k0_2 is expected; b forwards each value to the
 * function and drops its result.
 */
package com.galsabex.android.screens.aspengrovesearch;

import androidx.lifecycle.k0_2;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Lets a Kotlin function act as a lifecycle observer; equality follows the wrapped function.
final class FunctionObserver implements k0_2, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(final Function1 function) {
        super();
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }
    
    @Override
	public final void b(final Object o) {
        this.function.invoke(o);
    }
    
    @Override
	public final boolean equals(final Object o) {
        // Equal to any k0_2 adapter wrapping an equal function, so two separate wrappers around
        // the same function compare equal.
        return o instanceof k0_2 && o instanceof FunctionAdapter && Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)o).getFunctionDelegate());
    }
    
    @Override
	public final int hashCode() {
        // Hashes the wrapped function to stay consistent with equals.
        return this.getFunctionDelegate().hashCode();
    }
}
