/*
 * Function of one argument that takes a filter string and re-filters the fragment's label list
 * through its access$filterAdapter bridge; h casts its argument to String and returns
 * Unit.INSTANCE.
 */
package app.inspection4;

import kotlin.Unit;

import t6.l_2;

import kotlin.jvm.internal.Lambda;

final class FilterChangedObserver extends Lambda implements l_2 {
    final LabelSelectionFragment fragment;

    FilterChangedObserver(LabelSelectionFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void onFilterChanged(String filter) {
        LabelSelectionFragment.access$filterAdapter(this.fragment, filter);
    }

    @Override
    public Object h(Object o) {
        onFilterChanged((String) o);
        return Unit.INSTANCE;
    }
}
