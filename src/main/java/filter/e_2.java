/*
 * Gathers sequence helpers as static entry points, each passing straight to g_2, j_2 or m_2 to
 * build, wrap or collect a sequence.
 */
package filter;

import java.util.Iterator;
import java.util.List;

import app.callbacks.p_2;

public final class e_2 extends m_2 {
    public static b_2 b(p_2 block) {
        return g_2.b(block);
    }

    public static b_2 c(Iterator iterator) {
        return j_2.c(iterator);
    }

    public static Iterable e(b_2 sequence) {
        return m_2.e(sequence);
    }

    public static List g(b_2 sequence) {
        return m_2.g(sequence);
    }
}
