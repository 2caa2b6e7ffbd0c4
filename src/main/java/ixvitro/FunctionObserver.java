/*
 * Holds a t6.l_2 function, passes each value given to b on to that function's h, and returns the
 * same function from a. Equality and hashing both go through the function returned by a, so two
 * wrappers built around equal functions count as equal.
 */
package ixvitro;

import androidx.lifecycle.k0_2;

import app.collections.j_2;
import app.collections.n_2;

// Adapts a function to a LiveData observer.
final class FunctionObserver implements k0_2, j_2 {
    /**
     * The only state; equals, hashCode, a and b all read it.
     */
    private final t6.l_2 function;

    FunctionObserver(t6.l_2 function) {
        this.function = function;
    }

    @Override
    public final i6.c_2 a() {
        return this.function;
    }

    @Override
    public final void b(Object obj) {
        this.function.h(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result;
        // Any object that is not both a k0_2 and a j_2 is unequal. Otherwise n_2.b compares the
        // two functions returned by a.
        if (!((obj instanceof k0_2) && (obj instanceof j_2))) {
            result = false;
        } else {
            result = n_2.b(a(), ((j_2) obj).a());
        }
        return result;
    }

    @Override
    public final int hashCode() {
        // Matches equals, since both rest on the result of a.
        return a().hashCode();
    }
}
