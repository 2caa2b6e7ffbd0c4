/*
 * Holds the mileage list screen state: the bound account, the loaded records, the date range, the
 * pending date picker and the record chosen for context actions. Nothing loads until bindAccount
 * stores an account and starts a coroutine in the view model scope. Date picks, deletions and
 * explicit reloads all relaunch that load for the stored account. saveState and restoreState copy
 * the dates, the context record and the picker target to and from a Bundle under matching string
 * keys, with each date stored in its string form.
 */
package app.mileage;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.cells.ButtonModel;
import app.photo.LocalDate2;
import app.photo.LocalDateCompanion;

import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.MileageRecord;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class MileageViewModel extends ViewModel implements MileageListState {
    public static final ListFragmentCompanion Companion = new ListFragmentCompanion(null);
    private Account account;
    /**
     * Set on the first bindAccount call and never cleared.
     */
    private boolean accountBound;
    private List allRecords;
    private final ButtonModel addEntryAction;
    /**
     * Bound that the open date picker will fill; null when no pick is pending.
     */
    private DateTarget datePickerTarget;
    /**
     * Backs getModel and getItemCount. It holds no value until one is set, and both methods handle
     * that case.
     */
    private final MutableLiveData entries;
    private LocalDate2 contextRecord;
    private LocalDate2 fromDate;
    private LocalDate2 toDate;
    private List visibleRecords;

    public MileageViewModel() {
        this.allRecords = CollectionsKt.emptyList();
        this.visibleRecords = CollectionsKt.emptyList();
        this.entries = new MutableLiveData();
        LocalDateCompanion dates = LocalDate2.Companion;
        // The default range covers the last 90 days up to today, computed when the view model is
        // created.
        this.fromDate = dates.today().minusDays(90);
        this.toDate = dates.today();
        this.addEntryAction = new ButtonModel("Add Today's Entry", true, EntryAction.ADD_ENTRY);
    }

    // Accessors used by the records load coroutine.
    public static final ButtonModel getAddEntryAction(MileageViewModel viewModel) {
        return viewModel.addEntryAction;
    }

    public static final List getAllRecords(MileageViewModel viewModel) {
        return viewModel.allRecords;
    }

    public static final void setVisibleRecords(MileageViewModel viewModel, List visibleRecords) {
        viewModel.visibleRecords = visibleRecords;
    }

    public static final void setAllRecords(MileageViewModel viewModel, List allRecords) {
        viewModel.allRecords = allRecords;
    }

    public MutableLiveData getEntries() {
        return this.entries;
    }

    public LocalDate2 getContextRecord() {
        return this.contextRecord;
    }

    public void setContextRecord(LocalDate2 localDate2) {
        this.contextRecord = localDate2;
    }

    public List getVisibleRecords() {
        return this.visibleRecords;
    }

    private final void loadEntries(Account account) {
        // Each call launches a separate load in the view model scope, which is cancelled when the
        // view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MileageRecordsLoadCoroutine(this, account));
    }

    public void bindAccount(Account account) {
        // Only the first account is kept. A later call, even with a different account, changes
        // nothing and starts no load.
        if (this.accountBound) {
            return;
        }
        this.accountBound = true;
        this.account = account;
        loadEntries(account);
    }

    public boolean isAccountBound() {
        return this.accountBound;
    }

    public void restoreState(Bundle bundle) {
        try {
            if (bundle == null) {
                return;
            }
            String string = bundle.getString("context_record_key");
            // Each key is optional, and an absent key leaves the current value. saveState writes
            // null for a missing context record or picker target, so those come back as absent.
            if (string != null) {
                setContextRecord(new LocalDate2(string));
            }
            String from = bundle.getString("from_date_key");
            if (from != null) {
                this.fromDate = new LocalDate2(from);
            }
            String to = bundle.getString("to_date_key");
            if (to != null) {
                this.toDate = new LocalDate2(to);
            }
            String target = bundle.getString("date_picker_key");
            if (target != null) {
                // An unknown name makes valueOf throw IllegalArgumentException. sneakyThrow
                // rethrows it unchanged, as it does for any failure while parsing the dates.
                this.datePickerTarget = DateTarget.valueOf(target);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public LocalDate2 getFromDate() {
        return this.fromDate;
    }

    @Override
    public LocalDate2 getToDate() {
        return this.toDate;
    }

    public void saveState(Bundle bundle) {
        LocalDate2 contextRecord = getContextRecord();
        bundle.putString("context_record_key", contextRecord != null ? contextRecord.toString() : null);
        bundle.putString("from_date_key", getFromDate().toString());
        bundle.putString("to_date_key", getToDate().toString());
        DateTarget dateTarget = this.datePickerTarget;
        bundle.putString("date_picker_key", dateTarget != null ? dateTarget.name() : null);
    }

    @Override
    public Object getModel(int index) {
        List list = (List) getEntries().getValue();
        if (list != null) {
            return list.get(index);
        }
        // Asking for an item before the entries list has a value throws.
        throw new IllegalStateException("Requested item before any available.");
    }

    @Override
    public int getItemCount() {
        int size;
        List list = (List) getEntries().getValue();
        // Null and empty entries both give 0; otherwise the result is the list size, so a list of
        // three items gives 3.
        return (list == null || (size = list.size()) == 0) ? 0 : 0 + size;
    }

    public void setDatePickerTarget(DateTarget target) {
        this.datePickerTarget = target;
    }

    public void applyPickedDate(LocalDate2 date) {
        DateTarget target = this.datePickerTarget;
        // A pick with no pending target is ignored. This includes a second pick after one was
        // already applied.
        if (target == null) {
            return;
        }
        switch (target) {
            case FROM:
                this.fromDate = date;
                break;
            case TO:
                this.toDate = date;
                break;
        }
        this.datePickerTarget = null;
        reloadEntries();
    }

    public void deleteContextRecord() {
        MileageRecord match = null;
        Iterator it = this.allRecords.iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                MileageRecord record = (MileageRecord) next;
                // Matches the first loaded record whose date equals the context date. With no
                // match, nothing is deleted and the context stays set.
                if (Intrinsics.areEqual(record.getDate(), getContextRecord())) {
                    match = record;
                    break;
                }
            } else {
                break;
            }
        }
        MileageRecord found = match;
        if (found == null) {
            return;
        }
        found.delete();
        setContextRecord(null);
        Account localAccount = this.account;
        if (localAccount == null) {
            return;
        }
        loadEntries(localAccount);
    }

    public void reloadEntries() {
        Account localAccount = this.account;
        if (localAccount == null) {
            return;
        }
        loadEntries(localAccount);
    }

    @Override
    public boolean isMileageTrackingEnabled() {
        Account account = this.account;
        // Tracking counts as enabled unless the status is exactly Off. With no account the status
        // is null, so this returns true.
        return !Intrinsics.areEqual(account != null ? account.getMileageTrackingReminderStatus() : null, Account.MileageTrackingReminderStatus.Off.INSTANCE);
    }

    public void setMileageTracking(boolean enabled) {
        Account account = this.account;
        // Without a bound account the change is dropped; the entries are not reloaded here.
        if (account != null) {
            account.setMileageTrackingReminderStatus(enabled ? Account.MileageTrackingReminderStatus.On.INSTANCE : Account.MileageTrackingReminderStatus.Off.INSTANCE);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
