package filter;

import java.util.Iterator;

import app.callbacks.p_2;

import app.collections.n_2;

class g_2 {
    // Creates an iterator whose elements are produced by running the block.
    public static final Iterator a(p_2 block) {
        n_2.f(block, "block");
        c_2 iterator = new c_2();
        // The iterator receives the result of m6.b_2.a through h before it is returned, so it is
        // set up before the caller first uses it.
        iterator.h(m6.b_2.a(block, iterator, iterator));
        return iterator;
    }

    public static b_2 b(p_2 block) {
        n_2.f(block, "block");
        return new f_2(block);
    }
}
