/*
 * Keeps a list of an account's mileage records, searched by date, and a window around a selected
 * date: the record on that date, if there is one, and the records just before and after it. Every
 * date change goes through setSelectedDate, which recomputes the window and flips the step counter
 * the fragment observes. Creating or deleting the current record launches LoadRecordsCoroutine,
 * while a plain change only flips the counter. Create and delete do nothing until initialize has
 * supplied an account.
 */
package app.dordetec;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import app.photo.LocalDate2;

import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.MileageRecord;

import kotlinx.coroutines.Dispatchers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MileageViewModel extends ViewModel implements MileageModel {
    public static final MileageViewModelCompanion Companion = new MileageViewModelCompanion(null);
    /**
     * Set once by initialize and never cleared; the fragment checks it to skip a second account
     * lookup.
     */
    private boolean accountSet;
    private Account account;
    private MileageRecord currentRecord;
    private MileageRecord nextRecord;
    private MileageRecord previousRecord;
    private LocalDate2 selectedDate;
    private final MutableLiveData stepCounter;
    /**
     * Empty until replaced through setRecords, so a window computed before then is all null.
     */
    private List records = CollectionsKt.emptyList();

    public MileageViewModel() {
        this.stepCounter = new MutableLiveData();
    }

    /**
     * Static entry point for code outside the class: it reruns the neighbour search and, when a
     * date is selected, flips the step counter.
     */
    public static final void updateNeighborsOf(MileageViewModel model) {
        model.updateNeighbors();
    }

    /**
     * Replaces the list only; the window and the view stay as they were until updateNeighborsOf
     * runs.
     */
    public static final void setRecords(MileageViewModel model, List records) {
        model.records = records;
    }

    /**
     * Does nothing before initialize or without a selected date; otherwise the new record becomes
     * current at once and the coroutine is launched.
     */
    private final void createRecord(BigDecimal odoStart, BigDecimal odoEnd) {
        Account account = this.account;

        if (account == null) {
            return;
        }

        LocalDate2 date = getSelectedDate();

        if (date == null) {
            return;
        }

        MileageRecord record = MileageRecord.Companion.create(account, date);

        record.setOdoStart(odoStart);
        record.setOdoEnd(odoEnd);

        this.currentRecord = record;

        saveToDatabase(account);
    }

    private final void saveToDatabase(Account account) {
        // Runs LoadRecordsCoroutine on the IO dispatcher within viewModelScope, so it is cancelled
        // when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadRecordsCoroutine(this, account));
    }

    private final void refreshNeighbors() {
        updateNeighbors();
    }

    private final void bumpStep() {
        MutableLiveData counter = this.stepCounter;

        // The counter carries no meaning beyond changing. It starts without a value, which is
        // treated as 1, so the first bump sets -1, the next sets 1, then -1 again.
        Integer currentValue = (Integer) counter.getValue();

        if (currentValue == null) {
            currentValue = 1;
        }

        int intValue = currentValue.intValue();

        counter.setValue(intValue * -1);
    }

    private final void updateNeighbors() {
        LocalDate2 date = getSelectedDate();

        // With no selected date the window is cleared, but the counter is not bumped, so this path
        // does not redraw the view.
        if (date == null) {
            this.previousRecord = null;
            this.currentRecord = null;
            this.nextRecord = null;
            return;
        }

        Iterable source = this.records;

        ArrayList dates = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));

        Iterator iterator = source.iterator();

        for (; iterator.hasNext(); dates.add(((MileageRecord) iterator.next()).getDate())) ;

        // Binary search over the record dates, which requires them in ascending order; a miss
        // returns -(insertion point + 1).
        int index = CollectionsKt.binarySearch(dates, date, 0, dates.size());

        if (index < 0) {
            // For a miss with dates [day 1, day 3, day 5] and day 4, the index is -3, so
            // insertionPoint is 2, the previous record is at index 1 (day 3) and the next is at
            // index 2 (day 5).
            int insertionIndex = index + 1;

            int insertionPoint = insertionIndex * -1;

            int previousIndex = insertionPoint - 1;

            this.currentRecord = null;

            List recordList = this.records;

            this.previousRecord = (MileageRecord) CollectionsKt.getOrNull(recordList, previousIndex);

            recordList = this.records;

            this.nextRecord = (MileageRecord) CollectionsKt.getOrNull(recordList, insertionPoint);
        } else {
            // For a hit at index i, the current record is at i and the neighbours are at i - 1 and
            // i + 1; getOrNull gives null past either end, so at i = 0 there is no previous
            // record.
            List recordList = this.records;

            this.currentRecord = (MileageRecord) CollectionsKt.getOrNull(recordList, index);

            recordList = this.records;

            this.previousRecord = (MileageRecord) CollectionsKt.getOrNull(recordList, index - 1);

            recordList = this.records;

            this.nextRecord = (MileageRecord) CollectionsKt.getOrNull(recordList, index + 1);
        }

        bumpStep();
    }

    /**
     * The window is recomputed on each date change.
     */
    private void setSelectedDate(LocalDate2 value) {
        this.selectedDate = value;

        refreshNeighbors();
    }

    /**
     * Changes only the in-memory record and bumps the counter; no coroutine is launched here.
     * Without a current record the edit is dropped.
     */
    private final void updateCurrentRecord(BigDecimal odoStart, BigDecimal odoEnd) {
        MileageRecord record = this.currentRecord;

        if (record == null) {
            return;
        }

        record.setOdoStart(odoStart);
        record.setOdoEnd(odoEnd);

        bumpStep();
    }

    @Override
    public BigDecimal getPreviousMileage() {
        MileageRecord previousRecord = this.previousRecord;

        return previousRecord != null ? previousRecord.getOdometerEnd() : null;
    }

    @Override
    public BigDecimal getCurrentMileage() {
        MileageRecord currentRecord = this.currentRecord;

        return currentRecord != null ? currentRecord.getDistance() : null;
    }

    @Override
    public LocalDate2 getSelectedDate() {
        return this.selectedDate;
    }

    /**
     * The previous record's end reading becomes the current start; a new record gets no end, and
     * an existing one keeps its own end. Nothing happens when there is no previous record or it
     * has no end reading.
     */
    public final void copyPreviousRecord() {
        MileageRecord previousRecord = this.previousRecord;

        if (previousRecord != null) {
            BigDecimal odoEnd = previousRecord.getOdometerEnd();

            if (odoEnd != null) {
                if (this.currentRecord == null) {
                    this.createRecord(odoEnd, null);
                } else {
                    MileageRecord currentRecord = this.currentRecord;

                    this.updateCurrentRecord(odoEnd, currentRecord != null ? currentRecord.getOdometerEnd() : null);
                }

            }
        }
    }

    /**
     * Calls delete on the record and relaunches the coroutine; currentRecord itself is left set
     * here.
     */
    public final void deleteRecord() {
        MileageRecord currentRecord = this.currentRecord;

        if (currentRecord == null) {
            return;
        }

        Account account = this.account;

        if (account == null) {
            return;
        }

        currentRecord.delete();

        this.saveToDatabase(account);
    }

    public final MutableLiveData getStepCounter() {
        return this.stepCounter;
    }

    /**
     * Only the first call takes effect. It sets the date first, which computes the window from the
     * current list, then launches the coroutine with the account.
     */
    public final void initialize(Account account, LocalDate2 date) {
        Intrinsics.checkNotNullParameter(account, "account");
        Intrinsics.checkNotNullParameter(date, "date");

        if (this.accountSet) {
            return;
        }

        this.accountSet = true;

        this.account = account;

        this.setSelectedDate(date);

        this.saveToDatabase(account);
    }

    public final boolean isInitialized() {
        return this.accountSet;
    }

    /**
     * Moves the selected date one day later; a null date stays null.
     */
    public final void moveBack() {
        LocalDate2 selectedDate = getSelectedDate();

        setSelectedDate(selectedDate != null ? selectedDate.plusDays(1) : null);
    }

    /**
     * Jumps to the next record's date; without a next record the selected date becomes null.
     */
    public final void moveToNext() {
        MileageRecord nextRecord = this.nextRecord;

        setSelectedDate(nextRecord != null ? nextRecord.getDate() : null);
    }

    public final void moveForward() {
        LocalDate2 selectedDate = getSelectedDate();

        this.setSelectedDate(selectedDate != null ? selectedDate.minusDays(1) : null);
    }

    public final void moveToPrevious() {
        MileageRecord previousRecord = this.previousRecord;

        setSelectedDate(previousRecord != null ? previousRecord.getDate() : null);
    }

    public final void restoreState(Bundle savedInstanceState) {
        try {
            // A null bundle, as on first creation, keeps the current date, and so does a bundle
            // without "date".
            if (savedInstanceState == null) {
                return;
            }

            String dateString = savedInstanceState.getString("date");

            if (dateString != null) {
                this.setSelectedDate(new LocalDate2(dateString));
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    public final void saveState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");

        outState.putString("date", String.valueOf(getSelectedDate()));
    }

    public final void updateOdometer(BigDecimal odoStart, BigDecimal odoEnd) {
        // Clearing both inputs deletes the record; otherwise any input creates a record on an
        // empty date or updates the existing one, even with one side null.
        if (odoStart == null && odoEnd == null) {
            deleteRecord();
        } else if (this.currentRecord == null) {
            createRecord(odoStart, odoEnd);
        } else {
            updateCurrentRecord(odoStart, odoEnd);
        }
    }

    @Override
    public boolean hasPreviousMileage() {
        MileageRecord previousRecord = this.previousRecord;

        return (previousRecord != null ? previousRecord.getOdometerEnd() : null) != null;
    }

    @Override
    public boolean hasNextRecord() {
        return this.nextRecord != null;
    }

    @Override
    public boolean hasCurrentRecord() {
        return this.currentRecord != null;
    }

    @Override
    public LocalDate2 getPreviousDate() {
        MileageRecord previousRecord = this.previousRecord;

        return previousRecord != null ? previousRecord.getDate() : null;
    }

    @Override
    public boolean hasPreviousRecord() {
        return this.previousRecord != null;
    }

    /**
     * Returns the record's odometer end, while getCurrentEnd below returns its start; the view
     * wrapper puts each into the input with the opposite name, so each input shows its own
     * reading.
     */
    @Override
    public BigDecimal getCurrentStart() {
        MileageRecord currentRecord = this.currentRecord;

        return currentRecord != null ? currentRecord.getOdometerEnd() : null;
    }

    @Override
    public BigDecimal getCurrentEnd() {
        MileageRecord currentRecord = this.currentRecord;

        return currentRecord != null ? currentRecord.getOdometerStart() : null;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
