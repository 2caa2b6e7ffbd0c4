/*
 * Screen for the upload summary. It gets an UploadSummaryViewModel lazily, wraps it in an
 * UploadRecordsSummaryView in onCreateView, and redraws the menu and dates each time the records
 * LiveData changes. A tap on the from or to field opens a DatePickerDialog and stores that end as
 * the view model's picker target. onDateSet then hands the picked date back, and the view model
 * updates that end and reloads. The menu's share item sends the records sorted by upload date.
 */
package app.uploadsummary;

import android.app.DatePickerDialog;
import android.content.Context;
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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.Account;

import app.inspection.ui3.Titled;
import app.ui.Refreshable;
import app.photo.LocalDate2;
import app.util2.FragmentExtensionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.galsabex.android.activities.FunctionObserver;

public final class UploadSummaryFragment extends Fragment implements Titled, Refreshable, DatePickerListener, DatePickerDialog.OnDateSetListener {
    public static final SummaryFragmentFactory FACTORY = new SummaryFragmentFactory(null);
    /**
     * The view model is created on first access, so it is fetched only once the fragment is in
     * use. ViewModelProvider returns the same instance across configuration changes.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(new ViewModelInitializer(this));
    private UploadRecordsSummaryView viewWrapper;

    public static final UploadRecordsSummaryView access$getViewWrapper$p(UploadSummaryFragment fragment) {
        return fragment.viewWrapper;
    }

    private final UploadSummaryViewModel getViewModel() {
        return (UploadSummaryViewModel)this.viewModelLazy.getValue();
    }

    /**
     * Without an account nothing loads. setAccount accepts only the first account per view model,
     * so a later call does not reload.
     */
    private final void loadAccount() {
        Account account = FragmentExtensionsKt.getAccount(this);
        if (account == null) {
            return;
        }
        this.getViewModel().setAccount(account);
    }

    private final void shareRecords() {
        UploadRecordSharer share = new UploadRecordSharer();
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // sortedWith returns a new list, oldest upload first, and leaves the view model's list in
        // its own order.
        share.shareRecords(context, CollectionsKt.sortedWith((Iterable)this.getViewModel().getRecords(), new UploadedDateComparator()));
    }

    private final void showDatePicker(LocalDate2 localDate2) {
        // DatePickerDialog takes a zero-based month, so LocalDate2's month is lowered by one; for
        // example month 3 is passed as 2. onDateSet adds the one back.
        new DatePickerDialog(this.requireContext(), this, localDate2.getYear(), localDate2.getMonth() - 1, localDate2.getDay()).show();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        // Saving the range and picker target lets onCreate restore them after the fragment is
        // recreated.
        this.getViewModel().saveState(bundle);
    }

    public final DateSelectionHost getDateSelectionHost() {
        FragmentActivity activity = this.getActivity();
        return activity instanceof DateSelectionHost ? (DateSelectionHost)activity : null;
    }

    @Override
    public void onToDateClick() {
        // The target is stored right after showing the dialog. The dialog calls back only on a
        // later user action, so onDateSet sees the target.
        this.showDatePicker(this.getViewModel().getToDate());
        this.getViewModel().setPickerTarget(DatePickerTarget.TO);
    }

    /**
     * Saved state is restored over the default range first, so the account, loaded once per view
     * model, loads the records of the restored range.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.getViewModel().restoreState(bundle);
        if (!this.getViewModel().isAccountLoaded()) {
            this.loadAccount();
        }
    }

    @Override
    public String getTitle() {
        return "Upload Summary";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(menuInflater, "inflater");
        menuInflater.inflate(R.menu.upload_records_summary_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Without this call onCreateOptionsMenu is not invoked and the share item never appears.
        this.setHasOptionsMenu(true);
        this.viewWrapper = new UploadRecordsSummaryView(layoutInflater, viewGroup, this.getViewModel());
        this.viewWrapper.register(this);
        LiveData recordsLiveData = this.getViewModel().getRecordsLiveData();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        RecordsChangedAction recordsChangedAction = new RecordsChangedAction(this);
        // Observing with the view lifecycle owner stops updates once the view is destroyed and
        // avoids stacking observers when the view is recreated.
        recordsLiveData.observe(owner, new FunctionObserver(recordsChangedAction));
        UploadRecordsSummaryView viewWrapper = this.viewWrapper;
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapper = null;
        }
        return viewWrapper.getRootView();
    }

    @Override
    public void onDateSelected(LocalDate2 localDate2) {
        Intrinsics.checkNotNullParameter(localDate2, "date");
        // Only an activity that implements DateSelectionHost receives the date; otherwise the
        // selection is dropped.
        DateSelectionHost dateSelectionHost = this.getDateSelectionHost();
        if (dateSelectionHost != null) {
            dateSelectionHost.onSummaryDateSelected(localDate2);
        }
    }

    @Override
    public void onFromDateClick() {
        this.showDatePicker(this.getViewModel().getFromDate());
        this.getViewModel().setPickerTarget(DatePickerTarget.FROM);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        try {
            // DatePicker months are zero-based, so month 0 becomes LocalDate2 month 1. The view
            // model applies the date only while a picker target is set.
            LocalDate2 localDate = new LocalDate2(year, month + 1, day);
            this.getViewModel().applyPickedDate(localDate);
        } catch (Throwable throwable) {
            // Errors from building the date are rethrown unchanged and undeclared.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Other menu items fall through to the default handling.
        if (menuItem.getItemId() == R.id.share) {
            this.shareRecords();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void refresh() {
        // Reloads the current range, and does nothing until an account has been set.
        this.getViewModel().reloadRecords();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
