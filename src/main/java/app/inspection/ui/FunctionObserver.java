/*
 * Adapts a Kotlin one-argument function into a lifecycle Observer: each onChanged value is passed
 * straight to the wrapped function, and the function's return value is discarded.
 */
package app.inspection.ui;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any Observer that is also a FunctionAdapter compares by its delegate function, so two
        // wrappers of the same function are equal; hashCode uses the same delegate to stay
        // consistent with this.
        return (obj instanceof Observer) && (obj instanceof FunctionAdapter) ? Intrinsics.areEqual((Object) getFunctionDelegate(), (Object) ((FunctionAdapter) obj).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
