package app.uploadsummary;

import androidx.lifecycle.Observer;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a function as a LiveData observer; two wrappers of the same function are equal, so the
 * same observer is not added twice.
 */
final class FunctionObserver implements Observer, FunctionAdapter {
    private final t6.l_2 function;

    FunctionObserver(t6.l_2 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl = false;
        if (object instanceof Observer && object instanceof FunctionAdapter) {
            bl = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)object).getFunctionDelegate());
        }
        return bl;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object object) {
        this.function.h(object);
    }
}
