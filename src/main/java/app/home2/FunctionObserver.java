/*
 * Adapts a ResultCallback into a LiveData Observer, passing each changed value straight to the
 * callback.
 */
package app.home2;

import androidx.lifecycle.Observer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.callbacks.ResultCallback;
import app.collections.FunctionAdapter;
import app.collections.Intrinsics;
import app.lang.Function;

final class FunctionObserver implements Observer, FunctionAdapter {

    private final ResultCallback function;

    FunctionObserver(@NotNull ResultCallback function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @NotNull
    @Override
    public final Function getFunction() {
        return this.function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    /**
     * Two adapters are equal when the other object is also an Observer and a FunctionAdapter whose
     * function is equal to this one. hashCode uses the same function, so wrapping one callback
     * twice gives observers that compare and hash alike.
     */
    @Override
    public final boolean equals(@Nullable Object other) {
        return (other instanceof Observer) && (other instanceof FunctionAdapter)
                ? Intrinsics.areEqual(this.getFunction(), ((FunctionAdapter) other).getFunction()) : false;
    }

    @Override
    public final int hashCode() {
        return this.getFunction().hashCode();
    }
}
