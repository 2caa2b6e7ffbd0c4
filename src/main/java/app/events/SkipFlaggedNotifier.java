/*
 * Counterpart of FlaggedNotifier for results that are neither successful nor canceled. When such a
 * result arrives and a listener is present under the lock, the result is wrapped with this
 * notifier in a SkipFlaggedDeliveryTask and posted to the executor. Any other result, or a null
 * listener, posts nothing. The static getters expose the lock and the listener within the package.
 */
package app.events;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

/**
 * Passes a completed result to the listener only if it neither succeeded nor was canceled.
 */
/* package */ final class SkipFlaggedNotifier implements ResultCallback {

    private final Object mLock = new Object();
    private final Executor mExecutor;

    @Nullable
    @GuardedBy("mLock")
    private FormEvaluator listener;

    public SkipFlaggedNotifier(Executor executor, FormEvaluator listener) {
        this.mExecutor = executor;
        this.listener = listener;
    }

    static FormEvaluator getListener(SkipFlaggedNotifier notifier) {
        return notifier.listener;
    }

    static Object getLock(SkipFlaggedNotifier notifier) {
        return notifier.mLock;
    }

    @Override
    public final void onResult(Companion skipped) {
        if (!skipped.isSuccessful() && !skipped.isCanceled()) {
            synchronized (mLock) {
                if (this.listener == null) {
                    return;
                }
            }

            final Companion result = skipped;
            this.mExecutor.execute(new SkipFlaggedDeliveryTask(this, result));
        }
    }
}
