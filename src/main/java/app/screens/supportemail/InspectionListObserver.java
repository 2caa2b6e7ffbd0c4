/*
 * Function called with each newly published inspection list. It does not read the list's contents;
 * it only asks the fragment to redraw its list view.
 */
package app.screens.supportemail;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InspectionListObserver extends Lambda implements Function1 {
    final SupportEmailFragment fragment;

    InspectionListObserver(SupportEmailFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void onListChanged(List list) {
        SupportEmailFragment.refreshList(fragment);
    }

    @Override
    public Object invoke(Object event) {
        onListChanged((List) event);
        return Unit.INSTANCE;
    }
}
