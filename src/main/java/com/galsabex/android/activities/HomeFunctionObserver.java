/*
 * Adapts a t6.l_2 function to a lifecycle Observer for the home screen: each onChanged value goes
 * to the function's h(), equals compares a() values through u6.n_2.b, and hashCode is a()'s hash
 * code.
 */
package com.galsabex.android.activities;

import androidx.lifecycle.Observer;

final class HomeFunctionObserver implements Observer, u6.j_2 {
    private final t6.l_2 function;

    HomeFunctionObserver(final t6.l_2 function) {
        super();
        u6.n_2.f(function, "function");
        this.function = function;
    }

    @Override
    public final i6.c_2 a() {
        return this.function;
    }

    @Override
    public final void onChanged(final Object value) {
        this.function.h(value);
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public final boolean equals(final Object o) {
        // Objects that are not both an Observer and a u6.j_2, null included, never match.
        return o instanceof Observer && o instanceof u6.j_2 ? u6.n_2.b(
                this.a(),
                ((u6.j_2) o).a()
        ) : false;
    }

    @Override
    public final int hashCode() {
        return this.a().hashCode();
    }
}
