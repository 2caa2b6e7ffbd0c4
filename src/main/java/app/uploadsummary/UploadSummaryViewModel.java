/*
 * Holds the upload summary's date range, picker target, account and records, and serves rows to
 * the cell adapter from recordsLiveData. Records load on a viewModelScope coroutine through
 * LoadRecordsContinuation: first when setAccount receives an account, and again whenever a picked
 * date or a refresh calls reloadRecords. The range and the picker target survive recreation
 * through saveState and restoreState.
 */
package app.uploadsummary;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.galsabex.android.model.activerecord.Account;

import java.util.List;

import app.photo.LocalDate2;
import app.photo.LocalDateCompanion;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class UploadSummaryViewModel extends ViewModel implements DateRangeProvider {
    public static final ViewModelCompanion COMPANION = new ViewModelCompanion(null);
    private final MutableLiveData recordsLiveData = new MutableLiveData();
    /**
     * Starts empty, so sharing before the first load writes a header-only file. The loading
     * coroutine replaces it through access$setRecords$p.
     */
    private List records = CollectionsKt.emptyList();
    private LocalDate2 fromDate;
    private LocalDate2 toDate;
    private DatePickerTarget pickerTarget;
    private Account account;
    private boolean accountLoaded;

    /**
     * The default range runs from 90 days before today up to today.
     */
    public UploadSummaryViewModel() {
        LocalDateCompanion localDateCompanion = LocalDate2.Companion;
        this.fromDate = localDateCompanion.today().minusDays(90);
        this.toDate = localDateCompanion.today();
    }

    public static final void access$setRecords$p(UploadSummaryViewModel viewModel, List records) {
        viewModel.records = records;
    }

    private final void loadRecords(Account account) {
        // Each call launches a new coroutine, and viewModelScope cancels it when the view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadRecordsContinuation(account, this));
    }

    public final List getRecords() {
        return this.records;
    }

    public final MutableLiveData getRecordsLiveData() {
        return this.recordsLiveData;
    }

    public final void setAccount(Account account) {
        Intrinsics.checkNotNullParameter(account, "account");
        // Only the first account is kept. Later calls, even with a different account, neither
        // replace it nor trigger a reload.
        if (this.accountLoaded) {
            return;
        }
        this.accountLoaded = true;
        this.account = account;
        loadRecords(account);
    }

    public final boolean isAccountLoaded() {
        return this.accountLoaded;
    }

    public final void restoreState(Bundle bundle) {
        try {
            // A null bundle, as on first creation, keeps the defaults. After that, each key is
            // applied only when it is present.
            if (bundle == null) {
                return;
            }
            String string = bundle.getString("from_date_key");
            if (string != null) {
                this.fromDate = new LocalDate2(string);
            }
            String string2 = bundle.getString("to_date_key");
            if (string2 != null) {
                this.toDate = new LocalDate2(string2);
            }
            String string3 = bundle.getString("date_picker_key");
            if (string3 != null) {
                // valueOf throws for a name that is not a constant, and the error is rethrown
                // unchanged.
                this.pickerTarget = DatePickerTarget.valueOf(string3);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public final void setPickerTarget(DatePickerTarget datePickerTarget) {
        Intrinsics.checkNotNullParameter(datePickerTarget, "target");
        this.pickerTarget = datePickerTarget;
    }

    public final void applyPickedDate(LocalDate2 localDate2) {
        Intrinsics.checkNotNullParameter(localDate2, "date");
        DatePickerTarget datePickerTarget = this.pickerTarget;
        // WhenMappings maps FROM to case 1 and TO to case 2. With no target set, the date is
        // dropped and nothing reloads.
        switch (datePickerTarget == null ? -1 : WhenMappings.$EnumSwitchMapping$0[datePickerTarget.ordinal()]) {
            case -1:
                return;
            case 1:
                this.fromDate = localDate2;
                break;
            case 2:
                this.toDate = localDate2;
                break;
            default:
                break;
        }
        // Clearing the target means any later picked date is ignored until a range field is tapped
        // again.
        this.pickerTarget = null;
        reloadRecords();
    }

    public final void saveState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        bundle.putString("from_date_key", this.getFromDate().toString());
        bundle.putString("to_date_key", this.getToDate().toString());
        DatePickerTarget datePickerTarget = this.pickerTarget;
        // A null target is stored as a null string, which restoreState skips.
        bundle.putString("date_picker_key", datePickerTarget != null ? datePickerTarget.name() : null);
    }

    public final void reloadRecords() {
        Account account = this.account;
        // Before any account is set there is nothing to load.
        if (account == null) {
            return;
        }
        this.loadRecords(account);
    }

    @Override
    public LocalDate2 getFromDate() {
        return this.fromDate;
    }

    @Override
    public LocalDate2 getToDate() {
        return this.toDate;
    }

    @Override
    public Object getModel(int n) {
        // Rows come from the posted list rather than the records field. Positions must be below
        // getItemCount, and a call before any list is posted throws.
        List list = (List)this.recordsLiveData.getValue();
        if (list == null) {
            throw new IllegalStateException("Requested item before any available.");
        }
        return list.get(n);
    }

    @Override
    public int getItemCount() {
        List list = (List)this.recordsLiveData.getValue();
        return list != null ? list.size() : 0;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
