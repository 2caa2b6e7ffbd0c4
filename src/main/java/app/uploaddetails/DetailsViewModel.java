/*
 * Holds the upload records for one details screen and serves them to the record list by index and
 * count. loadRecords launches a coroutine in the ViewModel's scope that passes the DAO, the file
 * locator, the date and this model to RefreshContinuation.
 */
package app.uploaddetails;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.inspections.store.FileLocator;
import app.photo.LocalDate2;

import database.dao.AppDatabase;

import kotlinx.coroutines.BuildersKt;

import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class DetailsViewModel extends ViewModel implements RecordSource {
    /**
     * Starts with no value; getItemCount reports 0 until a list is set.
     */
    private final MutableLiveData records = new MutableLiveData();

    public final MutableLiveData getRecords() {
        return records;
    }

    public final void loadRecords(
            AppDatabase daoProvider,
            FileLocator fileProvider,
            LocalDate2 date
    ) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new RefreshContinuation(daoProvider, fileProvider, date, this));
    }

    @Override
    public Object getModel(final int index) {
        List list = (List) records.getValue();
        if (list == null) {
            // Unlike getItemCount, this treats a missing list as an error, so callers must keep
            // index below getItemCount().
            throw new IllegalStateException("Requested item before any available.");
        }
        return list.get(index);
    }

    @Override
    public int getItemCount() {
        List list = (List) this.records.getValue();
        return list != null ? list.size() : 0;
    }
}
