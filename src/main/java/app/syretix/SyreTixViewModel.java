/*
 * Keeps the inspection map screen's state in an AndroidViewModel: LiveData for all loaded and for
 * selected inspections, the AppPreferences instance, a LocationProvider and two flags.
 * loadInspections allows one background load at a time through isLoading, and saveState with
 * restoreState carry the unmapped-inspections flag through a Bundle under one shared key.
 */
package app.syretix;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import com.galsabex.android.model.activerecord.InspectionW;

import app.inspections.store.AppPreferences;
import app.photo.LocationProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SyreTixViewModel extends AndroidViewModel {

    public static final Companion companion = new Companion( (DefaultConstructorMarker)null);
    /**
     * Whether the unmapped-inspections notice has been reported; the only field saved to and
     * restored from a Bundle.
     */
    private boolean hasReportedUnmappedInspections;
    /**
     * Guards loadInspections against overlapping loads.
     */
    private boolean isLoading;

    private final MutableLiveData<List<InspectionW>> inspectionsLiveData;
    private final MutableLiveData<List<InspectionW>> selectedLiveData;
    private final LocationProvider thumbnailLoader;
    private final AppPreferences settings;

    public SyreTixViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        settings = (AppPreferences) AppPreferences.Companion.getInstance(application);
        inspectionsLiveData = new MutableLiveData<>();
        selectedLiveData = new MutableLiveData<>();
        thumbnailLoader = new LocationProvider(application, 900, 500);
    }

    public final boolean getHasReportedUnmappedInspections() {
        return hasReportedUnmappedInspections;
    }

    public final MutableLiveData<List<InspectionW>> getInspectionsLiveData() {
        return inspectionsLiveData;
    }

    public final LocationProvider getThumbnailLoader() {
        return thumbnailLoader;
    }

    public final AppPreferences getSettings() {
        return settings;
    }

    public final MutableLiveData<List<InspectionW>> getSelectedLiveData() {
        return selectedLiveData;
    }

    public final void loadInspections(List<Long> inspectionIds) {
        Intrinsics.checkNotNullParameter(inspectionIds, "inspectionIds");
        // A second call while a load is in flight is dropped, not queued, so its ids are lost; for
        // example two calls with different id lists in quick succession load only the first list.
        if (isLoading) {
            return;
        }
        else {
            // Set before launching so a call made while the coroutine is still starting also sees
            // the flag.
            isLoading = true;
            // The coroutine is launched in the ViewModel's scope, so it is cancelled when the
            // ViewModel is cleared; LoadInspectionsAction is expected to clear isLoading.
            BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new LoadInspectionsAction(this, inspectionIds));
        }
    }

    public final void restoreState(Bundle savedInstanceState) {
        // A null Bundle leaves the flag unchanged.
        if (savedInstanceState == null) {
            return;
        }
        else {
            // The current value is the default, so a Bundle without the key also leaves it
            // unchanged; the key must match the one written by saveState.
            hasReportedUnmappedInspections = savedInstanceState.getBoolean(
                    "SyreTixViewModel.hasReportedUnmappedInspections",
                    hasReportedUnmappedInspections);
        }
    }

    public final void saveState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        outState.putBoolean("SyreTixViewModel.hasReportedUnmappedInspections",
                hasReportedUnmappedInspections);
    }

    public final void setHasReportedUnmappedInspections(boolean hasReported) {
        hasReportedUnmappedInspections = hasReported;
    }

}
