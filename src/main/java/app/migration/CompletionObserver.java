/*
 * Turns each Boolean from the view model's completion LiveData into a notice to the hosting
 * activity. The fragment registers it as the completion observer, and only a true value reaches
 * onMigrationComplete.
 */
package app.migration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CompletionObserver extends Lambda implements Function1 {

    final MigrationFragment fragment;

    CompletionObserver(final MigrationFragment nFragment) {
        super(1);
        fragment = nFragment;
    }

    public final void onCompletedChanged(final Boolean isCompleted) {
        // A null value throws here, before the if statement unboxes it.
        Intrinsics.checkNotNullExpressionValue(isCompleted, "isCompleted");
        // False does nothing. True notifies the activity only when it implements
        // MigrationListener, because the lookup returns null for any other activity.
        if (isCompleted) {
            final MigrationListener migrationListener =
                MigrationFragment.getMigrationListener(fragment);
            if (migrationListener != null) migrationListener.onMigrationComplete();
        }
    }

    @Override
    public Object invoke(final Object o) {
        // The cast assumes the observed value is a Boolean. Any other type throws
        // ClassCastException.
        onCompletedChanged((Boolean) o);
        return Unit.INSTANCE;
    }
}
