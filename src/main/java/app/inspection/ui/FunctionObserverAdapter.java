package app.inspection.ui;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a function as an observer; two wrappers are equal when they wrap the same function.
 */
final class FunctionObserverAdapter implements androidx.lifecycle.Observer, FunctionAdapter {
    private final t6.l_2 function;

    FunctionObserverAdapter(t6.l_2 function) {

        super();
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object p1) {
        this.function.h(p1);
    }

    @Override
    public final boolean equals(Object other) {
        boolean same;
        if (other instanceof androidx.lifecycle.Observer && other instanceof FunctionAdapter) {
            same = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
        } else {
            same = false;
        }

        return same;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals because both rely only on the wrapped function.
        return this.getFunctionDelegate().hashCode();
    }
}
