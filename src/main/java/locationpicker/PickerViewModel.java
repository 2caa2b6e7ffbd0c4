/*
 * Holds the picker screen's state across configuration changes: the loaded inspection and the
 * picked location, each as LiveData the fragment reads or observes. Loading runs as a coroutine in
 * viewModelScope on the IO dispatcher, so it is cancelled when the view model is cleared. The task
 * receives this view model and the requested id.
 */
package locationpicker;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.Dispatchers;

import database.dao.AppDatabase;

import kotlin.jvm.internal.Intrinsics;

import app.inspections.store.FileLocator;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PickerViewModel extends ViewModel {
    private final AppDatabase daoProvider;
    private final FileLocator fileProvider;

    /**
     * Both start without a value, so getValue returns null until something is set. onConfirm
     * relies on that to ignore early taps.
     */
    private final MutableLiveData inspectionData;
    private final MutableLiveData locationData;

    public PickerViewModel(AppDatabase daoProvider, FileLocator fileProvider) {
        super();
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        this.daoProvider = daoProvider;
        this.fileProvider = fileProvider;
        this.inspectionData = new MutableLiveData();
        this.locationData = new MutableLiveData();
    }

    public final void loadInspection(final long inspectionId) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(),
                CoroutineStart.DEFAULT, new LoadInspectionTask(this, inspectionId));
    }

    public final AppDatabase getDaoProvider() {
        return daoProvider;
    }

    public final FileLocator getFileProvider() {
        return fileProvider;
    }

    public final MutableLiveData getInspectionData() {
        return inspectionData;
    }

    public final MutableLiveData getLocationData() {
        return locationData;
    }
}
