/*
 * Keeps a MutableLiveData that UploadFragment observes, and reloads upload records in a coroutine.
 * loadRecords launches the work in viewModelScope, so it is cancelled when the model is cleared.
 * loadRecords returns before the refresh runs.
 */
package app.inspection.ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.inspections.store.FileLocator;

import database.dao.AppDatabase;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class UploadViewModel extends ViewModel {
    private androidx.lifecycle.MutableLiveData liveData;

    public final androidx.lifecycle.MutableLiveData getLiveData() {
        return this.liveData;
    }

    public UploadViewModel() {
        super();
        this.liveData = new androidx.lifecycle.MutableLiveData();
    }

    public final void loadRecords(AppDatabase daoProvider, FileLocator fileProvider) {
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        // The default start schedules the coroutine at once; refreshUploadRecords receives this
        // model together with both providers.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            UploadRecordsRefreshCoroutineKt.refreshUploadRecords(this, daoProvider, fileProvider);
            return Unit.INSTANCE;
        });
    }

}
