/*
 * Receives each message string from the view model's message LiveData and writes it into the
 * migration screen's label through the fragment's view wrapper.
 */
package app.migration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MessageTextUpdater extends Lambda implements Function1 {

    final MigrationFragment fragment;

    MessageTextUpdater(final MigrationFragment nFragment) {
        super(1);
        fragment = nFragment;
    }

    public final void setMessageText(final String text) {
        final MigrationScreenView viewWrapper = MigrationFragment.getViewWrapper(fragment);
        // Throws when the fragment's view has not been created, because the wrapper is set only in
        // onCreateView.
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
        }
        viewWrapper
            .setMessage(text);
    }

    @Override
    public Object invoke(final Object o) {
        // Casts the observed value to String. A null message passes through to setText.
        setMessageText((String) o);
        return Unit.INSTANCE;
    }
}
