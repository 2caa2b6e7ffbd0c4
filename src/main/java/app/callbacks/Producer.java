package app.callbacks;

import kotlin.jvm.functions.Function0;

/**
 * A value factory that implementers write as create(); it is passed wherever a Function0 is taken.
 */
public interface Producer<T> extends Function0<T> {
    T create();

    @Override
    default T invoke() {
        return create();
    }
}
