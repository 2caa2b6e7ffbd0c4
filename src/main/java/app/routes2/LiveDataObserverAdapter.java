/*
 * Wraps an l_2 callback so it can be registered where a k0_2 is expected.
 */
package app.routes2;

import androidx.lifecycle.k0_2;

import app.callbacks.l_2;
import app.collections.j_2;
import app.collections.n_2;

final class LiveDataObserverAdapter implements k0_2, j_2 {

    final private l_2 function;

    /**
     * The callback is checked with n_2.f before it is stored.
     */
    LiveDataObserverAdapter(l_2 resultCallback) {
        n_2.f(resultCallback, "function");
        function = resultCallback;
    }

    @Override
    public final i6.c_2 a() {
        return function;
    }

    /**
     * Each incoming value is handed unchanged to the callback's h.
     */
    @Override
    public final void b(Object value) {
        function.h(value);
    }

    @Override
    public final boolean equals(Object obj) {
        // Only objects that implement both k0_2 and j_2 can compare equal; their a() results are
        // then compared through n_2.b.
        if (!(obj instanceof k0_2) || !(obj instanceof j_2)) {
            return false;
        }
        return n_2.b(a(), ((j_2) obj).a());
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
