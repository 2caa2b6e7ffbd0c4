package filter;

import i6.v_2;

import java.util.Iterator;

public abstract class d_2 {
    public abstract Object b(Object value, l6.e_2 continuation);

    // Yields every element of the sequence, passing a suspension marker through.
    public final Object d(b_2 sequence, l6.e_2 continuation) {
        Object result = this.e(sequence.iterator(), continuation);
        // Only the object returned by m6.b_2.c() passes through unchanged. Any other result from e
        // is replaced by v_2.a.
        return result == m6.b_2.c() ? result : v_2.a;
    }

    public abstract Object e(Iterator iterator, l6.e_2 continuation);
}
