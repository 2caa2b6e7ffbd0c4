package filter;

import java.util.Iterator;

import app.collections.n_2;

class j_2 extends h_2 {

    public static b_2 c(Iterator iterator) {
        n_2.f(iterator, "<this>");
        return d(new i_2(iterator));
    }

    // Wraps the sequence so that it can be iterated only once.
    public static final b_2 d(b_2 sequence) {
        n_2.f(sequence, "<this>");
        // An a_2 is returned as is, so repeated calls never wrap a sequence twice.
        return sequence instanceof a_2 ? sequence : new a_2(sequence);
    }
}
