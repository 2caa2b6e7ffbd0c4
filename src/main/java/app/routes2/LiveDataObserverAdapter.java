package app.routes2;

import androidx.lifecycle.Observer;

import t6.l_2;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Function;

/**
 * Equality and hash delegate to the wrapped function, so two adapters around the same function
 * compare equal.
 */
final class LiveDataObserverAdapter implements Observer, FunctionAdapter {

    final private l_2 function;

    LiveDataObserverAdapter(l_2 resultCallback) {
        Intrinsics.checkNotNullParameter(resultCallback, "function");
        function = resultCallback;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object value) {
        function.h(value);
    }

    @Override
    public final boolean equals(Object obj) {
        // Both interfaces must match; other observers are never equal.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
