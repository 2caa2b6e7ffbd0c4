package ixvitro;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Function;

// Adapts a function to a LiveData observer.
final class FunctionObserver implements Observer, FunctionAdapter {
    private final t6.l_2 function;

    FunctionObserver(t6.l_2 function) {
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.h(obj);
    }

    /**
     * Two observers are equal when they wrap equal functions, so registering the same function
     * twice is seen as one observer.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean result;
        if (!((obj instanceof Observer) && (obj instanceof FunctionAdapter))) {
            result = false;
        } else {
            result = Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return result;
    }

    /**
     * Hashes by the wrapped function to stay consistent with equals.
     */
    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
