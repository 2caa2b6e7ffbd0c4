package app.inspection4;

import i6.v_2;

import app.callbacks.l_2;

import app.collections.o_2;

final class FilterChangedObserver extends o_2 implements l_2 {
    final LabelSelectionFragment fragment;

    FilterChangedObserver(LabelSelectionFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * Nothing is filtered while the list has no LabelSelectorAdapter, so a filter that arrives
     * before the labels load is not applied to it.
     */
    public final void onFilterChanged(String filter) {
        LabelSelectionFragment.access$filterAdapter(this.fragment, filter);
    }

    @Override
    public Object h(Object o) {
        onFilterChanged((String) o);
        return v_2.a;
    }
}
