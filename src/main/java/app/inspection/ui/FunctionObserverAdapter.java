/*
 * Wraps a t6.l_2 function behind androidx.lifecycle.k0_2 and u6.j_2: b passes each value straight
 * to the function's h, and a returns the wrapped function. equals accepts only objects
 * implementing both interfaces and compares their a() results through u6.n_2.b; hashCode uses the
 * wrapped function's hash.
 */
package app.inspection.ui;

final class FunctionObserverAdapter implements androidx.lifecycle.k0_2, u6.j_2 {
    private final t6.l_2 function;

    FunctionObserverAdapter(t6.l_2 function) {

        super();
        u6.n_2.f(function, "function");
        this.function = function;
    }

    @Override
    public final i6.c_2 a() {
        return this.function;
    }

    @Override
    public final void b(Object p1) {
        this.function.h(p1);
    }

    @Override
    public final boolean equals(Object other) {
        boolean same;
        if (other instanceof androidx.lifecycle.k0_2 && other instanceof u6.j_2) {
            same = u6.n_2.b(this.a(), ((u6.j_2)other).a());
        } else {
            same = false;
        }

        return same;
    }

    @Override
    public final int hashCode() {
        return this.a().hashCode();
    }
}
