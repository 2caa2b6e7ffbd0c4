/*
 * Wraps one l_2 function so it can be registered wherever a k0_2 is expected. Each value passed to
 * b goes to the function's h, and a() returns the wrapped function.
 */
package app.inspection4;

import androidx.lifecycle.k0_2;

import i6.c_2;

import app.callbacks.l_2;

import app.collections.j_2;
import app.collections.n_2;

final class FunctionObserver implements k0_2, j_2 {
    private final l_2 function;

    FunctionObserver(l_2 function) {
        n_2.f(function, "function");
        this.function = function;
    }

    @Override // androidx.lifecycle.k0_2
    public final void b(Object t) {
        this.function.h(t);
    }

    @Override // u6.j_2
    public final c_2 a() {
        return this.function;
    }

    /**
     * Equality and hashCode both rest on a(), so two wrappers whose a() values pass n_2.b compare
     * equal and hash alike.
     */
    @Override
    public final boolean equals(Object other) {
        if ((other instanceof k0_2) && (other instanceof j_2)) {
            return n_2.b(a(), ((j_2) other).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
