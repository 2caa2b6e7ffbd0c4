/*
 * Shows the upload records for the date in the fragment's "Date" argument, in a list backed by a
 * fragment-scoped DetailsViewModel. onCreate calls reload, which opens a database connection,
 * wraps it and a file locator, and asks the view model to load. onCreateView builds the view
 * wrapper and observes the records, so each change refreshes the view and the menu. The share menu
 * item passes the current list to UploadRecordSharer.
 */
package app.uploaddetails;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import app.inspection.ui3.Titled;
import app.inspections.store.AppFileLocator;
import app.photo.LocalDate2;
import app.screens.Reloadable;
import app.uploadsummary.UploadRecordSharer;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;
import com.galsabex.android.activities.FunctionObserver;

/** Displays details about upload records. */
public final class UploadRecordDetailsFragment extends Fragment implements Titled, Reloadable {
    public static final DetailsFragmentFactory Companion = new DetailsFragmentFactory(null);
    /**
     * Both lazies resolve on first access, so the arguments and the view model are read only once
     * the fragment uses them.
     */
    private final Lazy dateLazy = LazyKt.lazy(new FragmentDateReader(this));
    /**
     * Set in onCreateView and null before it; RecordsChangedHandler reads it, which is safe only
     * because observing starts after the assignment.
     */
    private UploadRecordDetailsView viewWrapper;
    private final Lazy viewModelLazy = LazyKt.lazy(new DetailsViewModelLazy(this));

    public static final UploadRecordDetailsView getViewWrapper(
            app.uploaddetails.UploadRecordDetailsFragment uploadRecordDetailsFragment) {
        return uploadRecordDetailsFragment.viewWrapper;
    }

    private final LocalDate2 getDate() {
        return (LocalDate2) dateLazy.getValue();
    }

    private final DetailsViewModel getViewModel() {
        return (DetailsViewModel) viewModelLazy.getValue();
    }

    private final void shareRecords() {
        List recordList = (List) getViewModel().getRecords().getValue();
        // Nothing is shared until a list has been loaded.
        if (recordList == null) {
            return;
        }
        UploadRecordSharer recordsSharer = new UploadRecordSharer();
        Context context = requireContext();
        recordsSharer.shareRecords(context, recordList);
    }

    @Override
    public String getTitle() {
        String dateStr = "Uploaded on ";
        LocalDate2 date = getDate();
        return dateStr + (date != null ? date.format2("MMM dd") : null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading starts before any view exists; once onCreateView begins observing, LiveData
        // hands the current list to the new observer.
        reload();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (!(menuItem.getItemId() == R.id.share)) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            shareRecords();
            return true;
        }
    }

    @Override
    public void reload() {
        LocalDate2 date = getDate();
        // Without a date argument nothing is loaded and the list stays empty.
        if (date == null) {
            return;
        }
        Context ctx = requireContext();
        org.kroz.activerecord.a_2 connection = DBManager.openConnectionWithDefault(DBManager.INSTANCE, ctx, null, 2, null);
        DaoProviderActiveRecord recordDao = new DaoProviderActiveRecord(connection);
        AppFileLocator fileProvider = new AppFileLocator(ctx);
        getViewModel().loadRecords(recordDao, fileProvider, date);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.upload_record_details_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater,
            final ViewGroup viewGroup, final Bundle bundle) {
        // Required for onCreateOptionsMenu to be called, which is where the share item is added.
        setHasOptionsMenu(true);
        viewWrapper = new UploadRecordDetailsView(layoutInflater, viewGroup, getViewModel());

        LiveData records = getViewModel().getRecords();
        RecordsChangedHandler recordsHandler = new RecordsChangedHandler(this);
        // Tying the observer to the view lifecycle stops updates once the view is destroyed and
        // drops the old observer when the view is recreated.
        records.observe(this.getViewLifecycleOwner(), new FunctionObserver(recordsHandler));
        UploadRecordDetailsView uploadRecordDetailsView = viewWrapper;
        return uploadRecordDetailsView.getRootView();
    }
}
