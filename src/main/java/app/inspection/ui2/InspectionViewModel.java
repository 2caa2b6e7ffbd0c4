/*
 * Keeps the loaded inspection and the adapter for its event list in LiveData for
 * InspectionFragment. start launches a single load on the IO dispatcher. refresh, addEvent and
 * removeEvent each launch their own coroutine in viewModelScope, so all work is cancelled when the
 * view model is cleared. Completion callbacks from callers are handed to those coroutines.
 */
package app.inspection.ui2;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.inspections.store.FileLocator;

import com.galsabex.android.model.activerecord.InspectionEvent;
import com.galsabex.android.model.activerecord.InspectionW;

import database.dao.AppDatabase;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class InspectionViewModel extends ViewModel {
    private final MutableLiveData<InspectionW> inspection = new MutableLiveData<>();
    private final MutableLiveData<EventListAdapter> statusLive = new MutableLiveData<>();
    /**
     * Set before the launch, so a second start cannot begin another load even while the first is
     * still running.
     */
    private boolean started;

    private final void loadInspection(final long inspectionId, final AppDatabase appDatabase, final FileLocator fileLocator) {
        if (started) return;
        started = true;
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new EventsTabInitCoroutine(inspectionId, appDatabase, fileLocator, this));
    }

    public final MutableLiveData<InspectionW> getInspection() {
        return this.inspection;
    }

    public final MutableLiveData<EventListAdapter> getStatusLive() {
        return this.statusLive;
    }

    public final void addEvent(final Function1 onCompletion) {
        Intrinsics.checkNotNullParameter(onCompletion, "onCompletion");
        InspectionW inspectionW = this.inspection.getValue();
        // Adding is skipped silently while no inspection has loaded, and onCompletion is then
        // never called.
        if (inspectionW == null) return;
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new AddEventLaunchCoroutine(inspectionW, onCompletion));
    }

    public final void start(Bundle bundle, long inspectionId, AppDatabase appDatabase, FileLocator fileLocator) {
        Intrinsics.checkNotNullParameter(appDatabase, "daoProvider");
        Intrinsics.checkNotNullParameter(fileLocator, "fileProvider");
        if (this.started) {
            return;
        }
        this.loadInspection(inspectionId, appDatabase, fileLocator);
    }

    public final void refresh() {
        // No started check, so each call launches another refresh coroutine.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RefreshModelCoroutine(this));
    }

    public final void removeEvent(final InspectionEvent inspectionEvent, final Function0 onCompletion) {
        Intrinsics.checkNotNullParameter(inspectionEvent, "event");
        Intrinsics.checkNotNullParameter(onCompletion, "onCompletion");
        // Unlike addEvent, this needs no loaded inspection and always launches.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RemoveEventCoroutine(inspectionEvent, onCompletion));
    }
}
