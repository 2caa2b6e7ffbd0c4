/*
 * Callback that reacts to any list change by having UploadFragment refresh its upload button; the
 * list's contents are never read.
 */
package app.inspection.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class ListChangeHandler extends Lambda implements Function1 {
    final UploadFragment owner;

    ListChangeHandler(UploadFragment uploadFragment) {
        super(1);
        this.owner = uploadFragment;
    }

    public final void invoke(List list) {
        UploadFragment.refreshUploadButton(this.owner);
    }

    /**
     * Generic Function1 entry point: it casts the argument to List, which throws
     * ClassCastException for other types, and returns Unit.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((List) obj);
        return Unit.INSTANCE;
    }
}
