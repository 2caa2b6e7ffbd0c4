package app.events;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

/**
 * An unbounded queue of callbacks that are run serially, one at a time.
 */
/* package */ final class CallbackQueue {

    private final Object mLock = new Object();

    @GuardedBy("mLock")
    private Queue queue;

    @GuardedBy("mLock")
    private boolean draining;

    /**
     * Enqueues the given callback on this queue.
     */
    public final void enqueue(ResultCallback callback) {
        synchronized (mLock) {
            if (queue == null) {
                queue = new ArrayDeque();
            }
            // Adding during a drain is allowed, and the running drain will pick up the new entry.
            queue.add(callback);
        }
    }

    /**
     * Runs all queued callbacks with the given result until the queue is empty.
     */
    public final void drain(Companion result) {
        // Only one thread drains the queue at a time.
        synchronized (mLock) {
            // A second concurrent call returns at once, and the active drainer also runs anything
            // added meanwhile.
            if (queue == null || draining) {
                return;
            }
            draining = true;
        }
        ResultCallback callback;
        while (true) {
            synchronized (mLock) {
                // Poll under the lock, but run the callback outside it so that callbacks can
                // enqueue without deadlocking.
                callback = (ResultCallback) queue.poll();
                if (callback == null) {
                    // The flag is cleared in the same lock that saw the empty queue, so a later
                    // enqueue is drained by the next call.
                    draining = false;
                    return;
                }
            }
            callback.onResult(result);
        }
    }
}
