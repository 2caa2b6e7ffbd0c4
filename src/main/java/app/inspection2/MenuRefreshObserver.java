/*
 * One-argument function run for each inspections list the fragment observes. It invalidates the
 * host activity's options menu when the fragment is attached, then refreshes the fragment's view
 * holder. invoke casts its argument to List and returns Unit to fit Function1.
 */
package app.inspection2;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class MenuRefreshObserver extends Lambda implements Function1 {
    final InspectionFragment fragment;

    MenuRefreshObserver(InspectionFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void onInspectionsChanged(List ins) {
        Activity activity = this.fragment.getActivity();
        if(activity != null) {
            activity.invalidateOptionsMenu();
        }
        InspectionFragment.refreshView(this.fragment);
    }

    @Override
    public Object invoke(Object ins) {
        onInspectionsChanged((List) ins);
        return Unit.INSTANCE;
    }
}
