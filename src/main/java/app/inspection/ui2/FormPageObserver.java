/*
 * Passes each FormPage from the observed stream into the owning fragment's view wrapper for
 * display.
 */
package app.inspection.ui2;

import app.form.model.FormPage;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FormPageObserver extends Lambda implements Function1 {
    final EventDetailFragment owner;

    FormPageObserver(EventDetailFragment eventDetailFragment) {
        super(1);
        this.owner = eventDetailFragment;
    }

    public final void onFormPageChanged(FormPage formPage) {
        EventFormView it = EventDetailFragment.getViewWrapper(this.owner);
        if (it == null) {
            // Throws if the fragment's view has not been created yet, so the lines after it never
            // see a null wrapper.
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            it = null;
        }
        // A null page is rejected with NullPointerException before binding.
        Intrinsics.checkNotNullExpressionValue(formPage, "formPage");
        it.bindFormPageState(formPage);
    }

    @Override
    public Object invoke(Object obj) {
        onFormPageChanged((FormPage) obj);
        return Unit.INSTANCE;
    }
}
