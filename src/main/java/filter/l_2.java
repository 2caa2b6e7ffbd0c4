/*
 * Lets a sequence be used as an Iterable by passing every iterator request to it.
 */
package filter;

import java.util.Iterator;

public final class l_2 implements Iterable, v6.a_2 {

    final b_2 m;

    public l_2(b_2 sequence) {
        this.m = sequence;
    }

    @Override
    public Iterator iterator() {
        return this.m.iterator();
    }
}
