/*
 * Runs on each new entries list from the fragment's view model: it asks the activity to rebuild
 * its options menu, then has the view wrapper refresh its rows.
 */
package app.mileage;

import android.app.Activity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RecordsChangedObserver extends Lambda implements Function1 {

    final MileageRecordsFragment fragment;

    RecordsChangedObserver(MileageRecordsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void refresh(List records) {
        Activity host = fragment.getActivity();
        // A detached fragment has no activity, so the menu step is skipped; the view wrapper is
        // expected to be set because observation starts in onCreateView after it is assigned.
        if (host != null) {
            host.invalidateOptionsMenu();
        }
        MileageRecordsView viewWrapper2 = MileageRecordsFragment.getViewWrapper(fragment);
        viewWrapper2.refreshRecords();
    }

    @Override
    public Object invoke(Object obj) {
        refresh((List)obj);
        return Unit.INSTANCE;
    }
}
