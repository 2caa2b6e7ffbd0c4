/*
 * Holds the home-address screen state: the address, the geocoded LatLng and the last error as
 * LiveData, plus the loaded Account. loadAccount and geocodeAddress run their work on the IO
 * dispatcher in the view-model scope, so it stops when the view model is cleared. The static
 * accessors give code outside the class the geocoder and a way to set the account. saveLocation
 * and persistAccount then write to that account and do nothing until it has loaded.
 */
package app.home2;

import android.app.Application;
import android.location.Geocoder;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.maps.model.LatLng;
import com.galsabex.android.model.activerecord.Account;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import app.inspections.store.FileLocator;
import database.dao.AppDatabase;
import kotlinx.coroutines.CoroutineStart;

public final class HomeViewModel extends ViewModel {

    private final MutableLiveData addressLiveData;

    @NotNull
    private final AppDatabase daoProvider;

    @NotNull
    private final FileLocator fileProvider;
    private final Geocoder geocoder;

    private MutableLiveData locationLiveData;

    private final MutableLiveData errorLiveData;

    private Account account;

    public HomeViewModel(@NotNull Application application, @NotNull AppDatabase daoProvider,
                         @NotNull FileLocator fileProvider) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
        Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
        this.daoProvider = daoProvider;
        this.fileProvider = fileProvider;
        this.geocoder = new Geocoder(application);
        this.addressLiveData = new MutableLiveData();
        this.locationLiveData = new MutableLiveData();
        this.errorLiveData = new MutableLiveData();
    }

    public static final Geocoder geocoderOf(HomeViewModel viewModel) {
        return viewModel.geocoder;
    }

    public static final void setAccount(HomeViewModel viewModel, @Nullable Account account) {
        viewModel.account = account;
    }

    /**
     * The account is filled in asynchronously, so any save made before it arrives has no effect.
     */
    public final void loadAccount() {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new OnCreateContinuation(this));
    }

    public final void clearSelection() {
        // setValue must run on the main thread and notifies active observers at once, which clears
        // the address and location shown.
        this.addressLiveData.setValue(null);
        this.locationLiveData.setValue(null);
    }

    /**
     * Only clears the home address on the loaded account; does nothing if none has loaded.
     */
    public final void persistAccount() {
        Account account = this.account;
        if (account != null) {
            account.clearHomeAddress();
        }
    }

    /**
     * Needs both an address and a location, so a missing one, for example after clearSelection,
     * skips the save.
     */
    public final void saveLocation() {
        String address = (String) this.addressLiveData.getValue();
        if (address == null) {
            return;
        }
        LatLng latLng = (LatLng) locationLiveData.getValue();
        if (latLng == null) {
            return;
        }
        Account account = this.account;
        if (account != null) {
            account.setHomeAddress(address, latLng);
        }
    }

    public final void geocodeAddress(@NotNull String address) {
        Intrinsics.checkNotNullParameter(address, "address");
        // The lookup runs in GeocodeContinuation off the main thread.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new GeocodeContinuation(this, address));
    }

    @Nullable
    public final Account getAccount() {
        return this.account;
    }

    @NotNull
    public final AppDatabase getDaoProvider() {
        return this.daoProvider;
    }

    @NotNull
    public final FileLocator getFileProvider() {
        return this.fileProvider;
    }

    @NotNull
    public final MutableLiveData getAddressLiveData() {
        return this.addressLiveData;
    }

    @NotNull
    public final MutableLiveData getLocationLiveData() {
        return this.locationLiveData;
    }

    @NotNull
    public final MutableLiveData getErrorLiveData() {
        return this.errorLiveData;
    }
}
