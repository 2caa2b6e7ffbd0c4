/*
 * Turns sequences into Java collections: e wraps one as an Iterable, while f, h and g drain its
 * iterator.
 */
package filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.collections.n_2;

class m_2 extends k_2 {

    public static Iterable e(b_2 sequence) {
        n_2.f(sequence, "<this>");
        return new l_2(sequence);
    }

    public static final Collection f(b_2 sequence, Collection destination) {
        n_2.f(sequence, "<this>");
        n_2.f(destination, "destination");
        Iterator iterator = sequence.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            // Adds items in iteration order and returns the same destination, so an empty sequence
            // leaves it unchanged.
            destination.add(item);
        }

        return destination;
    }

    public static List g(b_2 sequence) {
        n_2.f(sequence, "<this>");
        return j6.h_2.j(h(sequence));
    }

    public static final List h(b_2 sequence) {
        n_2.f(sequence, "<this>");
        // Collects into a fresh ArrayList, which g then passes to j6.h_2.j.
        return (List)f(sequence, new ArrayList());
    }
}
