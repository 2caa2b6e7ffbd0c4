/*
 * Runs on a FlaggedNotifier's executor. It takes the notifier's lock, reads the listener and, if
 * the listener is non-null, calls onSuccess with the result's value while still holding the lock,
 * so delivery cannot overlap other code that holds that lock.
 */
package app.events;

/* package */ final class ResultDeliveryTask implements Runnable {

    final FlaggedNotifier notifier;
    final Companion result;

    ResultDeliveryTask(FlaggedNotifier flaggedNotifier, Companion companion) {
        this.notifier = flaggedNotifier;
        this.result = companion;
    }

    @Override
    public final void run() {
        FlaggedNotifier flaggedNotifier = this.notifier;
        Companion companion = this.result;
        synchronized (FlaggedNotifier.getLock(flaggedNotifier)) {
            if (FlaggedNotifier.getListener(flaggedNotifier) != null) {
                FlaggedNotifier.getListener(flaggedNotifier).onSuccess(companion.getResult());
            }
        }
    }
}
