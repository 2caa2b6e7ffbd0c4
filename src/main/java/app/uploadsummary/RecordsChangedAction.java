/*
 * Runs on each change of the fragment's records LiveData and ignores the list it receives. It asks
 * the activity, while one is attached, to rebuild its options menu, then has the view wrapper
 * refresh its dates.
 */
package app.uploadsummary;

import android.app.Activity;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RecordsChangedAction extends Lambda implements t6.l_2 {
    final UploadSummaryFragment fragment;

    RecordsChangedAction(UploadSummaryFragment uploadSummaryFragment) {
        super(1);
        this.fragment = uploadSummaryFragment;
    }

    public final void onRecordsChanged(List list) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
        // viewWrapper is assigned in onCreateView before this action is observed, so the exception
        // only fires if that order is broken.
        UploadRecordsSummaryView viewWrapper = UploadSummaryFragment.access$getViewWrapper$p(this.fragment);
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapper = null;
        }
        viewWrapper.refreshDates();
    }

    @Override
    public Object h(Object object) {
        this.onRecordsChanged((List)object);
        return Unit.INSTANCE;
    }
}
