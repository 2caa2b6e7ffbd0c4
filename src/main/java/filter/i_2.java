/*
 * Sequence over one existing iterator; every iterator call returns that same object.
 */
package filter;

import java.util.Iterator;

public final class i_2 implements b_2 {

    final Iterator a;

    public i_2(Iterator iterator) {
        this.a = iterator;
    }

    @Override
    public Iterator iterator() {
        return this.a;
    }
}
