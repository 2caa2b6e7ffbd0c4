/*
 * A queued lifecycle step, whose getState value lets LifecycleHost trim steps from the queue tail.
 */
package app.lifecycle;

interface LifecycleOp {
    void run(LifecycleDelegate lifecycleDelegate);

    int getState();
}
