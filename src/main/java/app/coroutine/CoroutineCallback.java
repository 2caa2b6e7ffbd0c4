/*
 * Contract for a suspend-style call that takes an executor object, paired with a sink for its
 * response.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

public interface CoroutineCallback {
    Object invokeSuspend(Object androidApiExecutor, Continuation $completion);

    void deliver(Object response);
}
