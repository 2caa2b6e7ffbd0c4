/*
 * Forwards only successful results. After checking under its lock that a listener is set, it posts
 * a ResultDeliveryTask to the executor, which checks the listener again under the same lock and
 * then passes on the result's value. The static getters give that task the lock and the listener.
 */
package app.events;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

/**
 * Passes a completed result to the listener only if it succeeded.
 */
/* package */ final class FlaggedNotifier implements ResultCallback {

    private final Object mLock = new Object();
    private final Executor mExecutor;

    @Nullable
    @GuardedBy("mLock")
    private ActionTarget listener;

    public FlaggedNotifier(Executor executor, ActionTarget listener) {
        this.mExecutor = executor;
        this.listener = listener;
    }

    static ActionTarget getListener(FlaggedNotifier notifier) {
        return notifier.listener;
    }

    static Object getLock(FlaggedNotifier notifier) {
        return notifier.mLock;
    }

    @Override
    public final void onResult(Companion flagged) {
        if (flagged.isSuccessful()) {
            synchronized (mLock) {
                if (this.listener == null) {
                    return;
                }
            }

            final Companion result = flagged;
            this.mExecutor.execute(new ResultDeliveryTask(this, result));
        }
    }
}
