/*
 * Screen listing mileage records for a date range. A MileageViewModel, created lazily through
 * ViewModelProvider, supplies the dates, records and context record and receives the account;
 * onCreate restores its state and binds the current account once, then onCreateView builds
 * MileageRecordsView and refreshes it whenever the view model's entries change. Menu actions share
 * the visible records as CSV or, through a confirmation dialog, delete the context record; date
 * pickers edit either end of the range, chosen by the stored target.
 */
package app.mileage;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.fragments.WeakRefFragment;
import app.inspection.ui3.Titled;
import app.inspections.store.AppFileLocator;
import app.photo.LocalDate2;
import app.screens.Reloadable;
import app.util2.FragmentExtensionsKt;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import org.kroz.activerecord.a_2;
import com.galsabex.android.activities.FunctionObserver;

public final class MileageRecordsFragment extends Fragment implements Titled, Reloadable, MileageListView, DeleteConfirmListener, DatePickerDialog.OnDateSetListener {

    public static final MileageRecordsFragmentFactory companion;
    private MileageRecordsView viewWrapper;
    /**
     * Stays unresolved until first read, which happens in onCreate; the fragment must be attached
     * by then for ViewModelProvider to reach its ViewModel store.
     */
    private final Lazy viewModelLazy;

    public MileageRecordsFragment() {
        super();
        this.viewModelLazy = LazyKt.lazy(new MileageRecordsViewModelInit(this));
    }

    /**
     * Static accessor so RecordsChangedObserver can reach the private view wrapper; it returns
     * null before onCreateView has run.
     */
    public static final MileageRecordsView getViewWrapper(MileageRecordsFragment mileageRecordsFragment) {
        return mileageRecordsFragment.viewWrapper;
    }

    /**
     * After recreation an open confirmation dialog is restored on its own, so onCreate finds it by
     * the tag used in confirmDeleteRecord and points it at the new fragment; a missing store or a
     * fragment of another type yields null.
     */
    private final DeleteConfirmDialog findConfirmDeleteDialog() {
        Fragment fragment = null;
        String str = "ConfirmDeleteDialog";
        FragmentManager store;
        if ((store = FragmentExtensionsKt.getStore(this)) != null) {
            fragment = store.findFragmentByTag(str);
        }
        return fragment instanceof DeleteConfirmDialog ? (DeleteConfirmDialog)fragment : null;
    }

    private final MileageViewModel getViewModel() {
        return (MileageViewModel)viewModelLazy.getValue();
    }

    private final void ensureAccount() {
        // Mask 2: the second argument takes its default value
        Object connection = DBManager.openConnectionWithDefault(DBManager.INSTANCE, requireContext(), null, 2, null);
        Object daoProvider = new DaoProviderActiveRecord((a_2)connection);
        AppFileLocator appFileLocator = new AppFileLocator(requireContext());
        Object account;
        // Without a current account the view model stays unbound, so the next onCreate tries
        // again.
        if ((account = Account.Companion.findCurrentAccount((DaoProviderActiveRecord)daoProvider, appFileLocator)) == null) {
            return;
        }
        getViewModel().bindAccount((Account)account);
    }

    private final void shareRecordsAsCsv() {
        // sortedWith returns a new, stable-sorted list, so the view model's list keeps its order
        // and records with equal dates keep their relative order.
        List sortedMileageRecords = CollectionsKt.sortedWith(getViewModel().getVisibleRecords(), new MileageRecordDateComparator());
        MileageRecordCsvShare mileageRecordCsvShare = new MileageRecordCsvShare();
        mileageRecordCsvShare.shareRecords(requireContext(), sortedMileageRecords);
    }

    private final void confirmDeleteRecord() {
        LocalDate2 contextRecord;
        // Nothing is confirmed when the view model holds no context record.
        if ((contextRecord = getViewModel().getContextRecord()) == null) {
            return;
        }
        DeleteConfirmDialog deleteConfirmDialog = DeleteConfirmDialog.Companion.newInstance(contextRecord);
        deleteConfirmDialog.setRef(this);
        deleteConfirmDialog.show(getParentFragmentManager(), "ConfirmDeleteDialog");
    }

    private final void showDatePicker(LocalDate2 initialDate) {
        // DatePickerDialog months are zero-based
        new DatePickerDialog(requireContext(), this, initialDate.getYear(), initialDate.getMonth() - 1, initialDate.getDay()).show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The state written here is what restoreState reads back in onCreate on recreation.
        getViewModel().saveState(outState);
    }

    public final DatePickerHost findRecordListener() {
        FragmentActivity host = getActivity();
        // Null when detached or when the activity is not a DatePickerHost, in which case
        // openRecord and showRecords do nothing.
        return host instanceof DatePickerHost ? (DatePickerHost)host : null;
    }

    @Override
    public void showRecords() {
        DatePickerHost recordListener = findRecordListener();
        if (recordListener != null) {
            LocalDate2 today = LocalDate2.Companion.today();
            recordListener.onDateChosen(today);
        }
    }

    @Override
    public void onDeleteConfirmed(DeleteConfirmDialog dialog) {
        getViewModel().deleteContextRecord();
    }

    @Override
    public void showToDatePicker() {
        showDatePicker(getViewModel().getToDate());
        // The target is recorded right after show; onDateSet only runs on a later user action, so
        // applyPickedDate already sees TO.
        getViewModel().setDatePickerTarget(DateTarget.TO);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Every context item is reported as handled, including ids other than 0.
        if (item.getItemId() == 0) {
            confirmDeleteRecord();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The state is restored first, on every creation, so the account, bound only once, loads
        // the records of the restored range.
        getViewModel().restoreState(savedInstanceState);
        if (!getViewModel().isAccountBound()) {
            ensureAccount();
        }
        DeleteConfirmDialog confirmDeleteDialog;
        if ((confirmDeleteDialog = findConfirmDeleteDialog()) != null) {
            confirmDeleteDialog.setRef(this);
        }
    }

    @Override
    public void openRecord(LocalDate2 date) {
        DatePickerHost recordListener = findRecordListener();
        if (recordListener != null) {
            recordListener.onDateChosen(date);
        }
    }

    @Override
    public String getTitle() {
        return "Mileage Records";
    }

    @Override
    public void setContextRecord(LocalDate2 date) {
        getViewModel().setContextRecord(date);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.mileage_records_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this the options menu callbacks, and so the share action, are never invoked.
        setHasOptionsMenu(true);
        MileageRecordsView mileageRecordsView = new MileageRecordsView(inflater, container, getViewModel());
        // Assigned before entries are observed, because RecordsChangedObserver reads it through
        // getViewWrapper on each change.
        viewWrapper = mileageRecordsView;
        mileageRecordsView.register(this);

        androidx.lifecycle.LiveData entries = getViewModel().getEntries();
        Object caller = getViewLifecycleOwner();
        Observer oberver = new FunctionObserver(new RecordsChangedObserver(this));
        // Observing with getViewLifecycleOwner() ties the subscription to the view lifecycle, so it ends when the
        // view is destroyed.
        entries.observe((androidx.lifecycle.LifecycleOwner)caller, (Observer)oberver);

        return viewWrapper.getRootView();
    }

    @Override
    public void showFromDatePicker() {
        showDatePicker(getViewModel().getFromDate());
        getViewModel().setDatePickerTarget(DateTarget.FROM);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        try {
            // The picker's months are zero-based, so a picked January (0) becomes month 1; any
            // failure from LocalDate2 or the view model is rethrown unchecked.
            LocalDate2 date = new LocalDate2(year, monthOfYear + 1, dayOfMonth);
            getViewModel().applyPickedDate(date);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            shareRecordsAsCsv();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTrackingEnabled(boolean enabled) {
        getViewModel().setMileageTracking(enabled);
        MileageRecordsView mileageRecordsView = viewWrapper;
        // Requires onCreateView to have run, since viewWrapper is read without a null check; the
        // view rebinds its reminders after the flag changes.
        mileageRecordsView.bindReminders();
    }

    @Override
    public void reload() {
        getViewModel().reloadEntries();
    }

    // Rethrows any throwable without declaring checked exceptions
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        companion = new MileageRecordsFragmentFactory(null);
    }
}
