/*
 * Sequence backed by a block; each iterator call builds a new iterator from it.
 */
package filter;

import java.util.Iterator;

import app.callbacks.p_2;

public final class f_2 implements b_2 {
    final p_2 a;

    public f_2(p_2 block) {
        this.a = block;
    }

    @Override
    public Iterator iterator() {
        return g_2.a(this.a);
    }
}
