/*
 * Holds the state of the waypoint screen across configuration changes. WaypointViewModel keeps the
 * selected mode, selected point and geocoding results in LiveData that the fragment both writes
 * and observes. It also starts coroutines on the IO dispatcher that load the route and geocode
 * addresses. saveDescription then adds the selected point as a waypoint on the loaded route.
 */
package app.addwaypoint;

import android.app.Application;
import android.location.Geocoder;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.maps.model.LatLng;
import com.galsabex.android.model.activerecord.RouteW;

import database.dao.AppDatabase;
import app.inspections.store.FileLocator;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WaypointViewModel extends ViewModel {
    @NotNull
    private final AppDatabase daoProvider;
    @NotNull
    private final FileLocator fileProvider;
    @NotNull
    private final Geocoder geocoder;
    @NotNull
    private final MutableLiveData selectedType;
    /**
     * Set from the first geocoder result; selectedLatLng is set to the same point at that moment.
     */
    @NotNull
    private MutableLiveData addressResult;
    @NotNull
    private MutableLiveData selectedLatLng;
    @NotNull
    private final MutableLiveData geocodingErrorState;
    @NotNull
    private final MutableLiveData addressesState;
    /**
     * Null until the route-loading coroutine stores it through setRoute, and saveDescription does
     * nothing while it is null.
     */
    @Nullable
    private RouteW route;

    public WaypointViewModel(@NotNull Application application, @NotNull AppDatabase daoProvider, @NotNull FileLocator fileProvider) {
        super();
        this.daoProvider = daoProvider;
        this.fileProvider = fileProvider;
        this.geocoder = new Geocoder(application);
        this.selectedType = new MutableLiveData();
        this.addressResult = new MutableLiveData();
        this.selectedLatLng = new MutableLiveData();
        this.geocodingErrorState = new MutableLiveData();
        this.addressesState = new MutableLiveData();
    }

    public final void loadRoute(@NotNull String globalId) {
        RouteW currentRoute = this.route;
        // For example, with route "R1" loaded, a second call with "R1" launches nothing. With no
        // route yet, the stored id counts as null, so any id starts a load.
        boolean sameRoute = Intrinsics.areEqual(currentRoute != null ? currentRoute.getGlobalId() : null, globalId);
        if (!sameRoute) {
            CoroutineScope scope = ViewModelKt.getViewModelScope(this);
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            // Launched in the view model's scope, so the load is cancelled when the view model is
            // cleared.
            BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, new AddWaypointRouteCoroutine(this, globalId));
        }
    }

    public final void geocodeAddress(@NotNull String address) {
        CoroutineScope inner = ViewModelKt.getViewModelScope(this);
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // A new coroutine starts on every call; earlier geocode requests are not cancelled.
        BuildersKt.launch(inner, dispatcher, CoroutineStart.DEFAULT, new AddWaypointGeocodeCoroutine(this, address));

    }

    public final void setRoute(@Nullable RouteW route) {
        this.route = route;
    }

    public final AppDatabase getDaoProvider() {
        return this.daoProvider;
    }

    public final FileLocator getFileProvider() {
        return this.fileProvider;
    }

    public final MutableLiveData getGeocodingErrorState() {
        return this.geocodingErrorState;
    }

    public final MutableLiveData getAddressesState() {
        return this.addressesState;
    }

    public final MutableLiveData getAddressResult() {
        return this.addressResult;
    }

    public final MutableLiveData getSelectedType() {
        return this.selectedType;
    }

    public final MutableLiveData getSelectedLatLng() {
        return this.selectedLatLng;
    }

    public final void saveDescription(@NotNull String description) {
        RouteW route = this.route;
        if (route == null) {
            return;
        } else {
            Object latLng = this.selectedLatLng.getValue();
            // Without a selected point no waypoint is added, and no error is raised.
            if (latLng != null) {
                route.addWaypoint((LatLng) latLng, description);
            }
        }

    }

    /**
     * Static accessor for the geocoding coroutine, which needs the private geocoder.
     */
    public static final Geocoder getGeocoder(WaypointViewModel viewModel) {
        return viewModel.geocoder;
    }
}
