/*
 * Keeps the info tab's state across configuration changes: the loaded inspection and the geocoded
 * address as LiveData, and whether the info alert has been shown. It also guards against repeated
 * loading and geocoding. load starts a single IO coroutine through InfoTabInit. requestGeocode is
 * called for each inspection value and looks up the address on a new thread, posting a unique
 * match to addressData.
 */
package app.inspection.infotab;

import android.location.Address;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.maps.model.LatLng;
import com.galsabex.android.model.activerecord.InspectionW;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.inspections.store.FileLocator;
import database.dao.AppDatabase;
import kotlinx.coroutines.CoroutineStart;

public final class LocationViewModel extends ViewModel {
    private final MutableLiveData<Address> addressData;
    /**
     * Restored from and saved to the Bundle under KEY_HAS_SHOWN_INFO_ALERT, so the alert is not
     * shown again after recreation.
     */
    private boolean hasShownInfoAlert;
    private final MutableLiveData<InspectionW> inspectionData;
    /**
     * Set from the geocoding thread, and only after a unique match.
     */
    private InspectionW lastGeocodedInspection;
    /**
     * Set before the coroutine starts, so a second load call returns at once.
     */
    private boolean loadStarted;
    public static final ViewModelCompanion COMPANION = new ViewModelCompanion(null);
    private static final String KEY_HAS_SHOWN_INFO_ALERT = "InfoTabViewModel.hasShownInfoAlert";

    public LocationViewModel() {
        MutableLiveData mutableLiveData = new MutableLiveData();
        this.inspectionData = mutableLiveData;
        MutableLiveData mutableLiveData2 = new MutableLiveData();
        this.addressData = mutableLiveData2;
    }

    public final MutableLiveData<InspectionW> getInspectionData() {
        return this.inspectionData;
    }

    public final MutableLiveData<Address> getAddressData() {
        return this.addressData;
    }

    public final boolean getHasShownInfoAlert() {
        return this.hasShownInfoAlert;
    }

    public final void load(Bundle savedInstanceState, AppDatabase daoProvider, FileLocator fileProvider, long inspectionId) {
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        // Checked here and again in loadInitialData; the first call wins and later arguments are
        // ignored.
        if (this.loadStarted) {
            return;
        }
        loadInitialData(savedInstanceState, daoProvider, fileProvider, inspectionId);
    }

    private final void loadInitialData(Bundle savedInstanceState, AppDatabase daoProvider, FileLocator fileProvider, long inspectionId) {
        if (this.loadStarted) {
            return;
        }
        this.loadStarted = true;
        // False on a first start, when there is no saved state.
        this.hasShownInfoAlert = savedInstanceState != null ? savedInstanceState.getBoolean(KEY_HAS_SHOWN_INFO_ALERT) : false;
        // The coroutine runs on the IO dispatcher in viewModelScope, which is cancelled when the
        // view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new InfoTabInit(inspectionId, daoProvider, fileProvider, this));
    }

    public final void markInfoAlertShown() {
        this.hasShownInfoAlert = true;
    }

    public final void saveState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        outState.putBoolean(KEY_HAS_SHOWN_INFO_ALERT, this.hasShownInfoAlert);
    }

    /**
     * Null unless the current inspection has both latitude and longitude; the value is read again
     * for the longitude.
     */
    public final LatLng getLatLng() {
        Double latitude;
        Double longitude;
        InspectionW inspection = this.inspectionData.getValue();
        if (inspection == null || (latitude = inspection.getLatitude()) == null) {
            return null;
        }
        double lat = latitude.doubleValue();
        InspectionW inspection2 = this.inspectionData.getValue();
        if (inspection2 == null || (longitude = inspection2.getLongitude()) == null) {
            return null;
        }
        double lon = longitude.doubleValue();
        return new LatLng(lat, lon);
    }

    public final void requestGeocode(InspectionW inspection, Geocoder2 geocoder) {
        Intrinsics.checkNotNullParameter(inspection, "inspection");
        Intrinsics.checkNotNullParameter(geocoder, "geocoder");
        // An inspection is skipped only if it has the same id as the one last geocoded.
        // Geocoding that found no match leaves lastGeocodedInspection unchanged, so it is tried
        // again on the next change.
        InspectionW last = this.lastGeocodedInspection;
        // Example: after id 7 was geocoded, a later value for id 7 is skipped, but id 8 starts a
        // lookup.
        if (last != null && inspection.getInspectionId() == last.getInspectionId()) {
            return;
        }
        // A plain thread keeps the blocking lookup off the main thread; nothing cancels it.
        new Thread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                LocationViewModel.requestGeocode$lambda$1(inspection, geocoder, LocationViewModel.this);
            }
        }).start();
    }

    // Runs on a background thread; publishes the address only when exactly one match is found
    private static final void requestGeocode$lambda$1(InspectionW inspection, Geocoder2 geocoder, LocationViewModel this$0) {
        Intrinsics.checkNotNullParameter(inspection, "$inspection");
        Intrinsics.checkNotNullParameter(geocoder, "$geocoder");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Joins the three address parts with commas; for example, "1 Elm St", "Unit 2" and "Town"
        // give "1 Elm St,Unit 2,Town".
        StringBuilder sbAppend = new StringBuilder().append(inspection.getAddress1()).append(',').append(inspection.getAddress2()).append(',');
        String addressLine = sbAppend.append(inspection.getFullAddressLine()).toString();
        try {
            // Asking for two results is enough to tell one match from several; two results publish
            // nothing.
            List geocodedAddresses = geocoder.geocode(addressLine, 2);
            if (geocodedAddresses != null && geocodedAddresses.size() == 1) {
                // postValue is used because this runs off the main thread; observers get the
                // address later on the main thread.
                this$0.lastGeocodedInspection = inspection;
                this$0.addressData.postValue((Address) geocodedAddresses.get(0));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes the note into the loaded inspection in place; the call is ignored before loading or
     * when the inspection cannot be edited.
     */
    public final void updatePropertyNote(String propertyNote) {
        Intrinsics.checkNotNullParameter(propertyNote, "propertyNote");
        InspectionW inspection = this.inspectionData.getValue();
        if (inspection == null) {
            return;
        }
        if (!inspection.canEdit()) {
            return;
        }
        inspection.setPropertyNote(propertyNote);
    }
}
