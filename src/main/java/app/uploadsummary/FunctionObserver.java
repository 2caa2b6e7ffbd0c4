/*
 * Adapts a one-argument function to a LiveData Observer: onChanged passes each new value to the
 * wrapped function. Two observers are equal, and hash alike, when the functions they wrap are
 * equal.
 */
package app.uploadsummary;

import androidx.lifecycle.Observer;

final class FunctionObserver implements Observer, u6.j_2 {
    private final t6.l_2 function;

    FunctionObserver(t6.l_2 function) {
        u6.n_2.f(function, "function");
        this.function = function;
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl = false;
        if (object instanceof Observer && object instanceof u6.j_2) {
            bl = u6.n_2.b(this.a(), ((u6.j_2)object).a());
        }
        return bl;
    }

    @Override
    public final i6.c_2 a() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.a().hashCode();
    }

    @Override
    public final void onChanged(Object object) {
        this.function.h(object);
    }
}
