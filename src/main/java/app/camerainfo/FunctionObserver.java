/*
 * Adapts a ResultCallback to the k0_2 type, and b hands each value straight to the wrapped
 * function. Two such wrappers are equal when the other object is both k0_2 and FunctionWrapper and
 * wraps an equal function. hashCode comes from that same function, which keeps equals and hashCode
 * consistent.
 */
package app.camerainfo;

import androidx.lifecycle.k0_2;

import app.callbacks.ResultCallback;

import collections.FunctionWrapper;
import app.collections.Intrinsics;

import core.FunctionType;

final class FunctionObserver implements k0_2, FunctionWrapper {
    private final ResultCallback function;

    FunctionObserver(ResultCallback function) {
        Intrinsics.f(function, "function");
        this.function = function;
    }

    @Override
    public final FunctionType getFunction() {
        return function;
    }

    @Override
    public final void b(Object obj) {
        function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof k0_2 && obj instanceof FunctionWrapper &&
               Intrinsics.areEqual(getFunction(), ((FunctionWrapper) obj).getFunction());
    }

    @Override
    public final int hashCode() {
        return getFunction().hashCode();
    }
}
