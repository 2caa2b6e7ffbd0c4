/*
 * Reacts to each new value of the records LiveData by invalidating the host activity's options
 * menu and refreshing the fragment's view wrapper.
 */
package app.uploaddetails;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class RecordsChangedHandler extends Lambda implements Function1 {
    final UploadRecordDetailsFragment fragment;

    RecordsChangedHandler(final UploadRecordDetailsFragment uploadRecordDetailsFragment) {
        super(1);
        this.fragment = uploadRecordDetailsFragment;
    }

    /**
     * The list argument is not read, because refresh() takes no data.
     */
    public final void onRecordsChanged(final List<?> list) {
        Activity activity = fragment.getActivity();
        // The activity is null when the fragment is detached; the menu step is then skipped, but
        // the view still refreshes.
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
        UploadRecordDetailsView uploadRecordDetailsView = UploadRecordDetailsFragment.getViewWrapper(fragment);
        uploadRecordDetailsView.refresh();
    }

    @Override
    public Object invoke(Object obj) {
        // The cast requires the LiveData to carry lists; Unit is returned to satisfy Function1.
        onRecordsChanged((List<?>) obj);
        return Unit.INSTANCE;
    }
}
