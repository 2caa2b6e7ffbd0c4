/*
 * Lets the user pick a waypoint location on a map in one of three modes: address search, pin drop
 * or current location. The chosen point is then added to a route loaded from its global id.
 * onCreate loads the route into WaypointViewModel and prepares the fused location client.
 * onCreateView builds the LocationInputView. onViewCreated forwards MapView lifecycle calls,
 * requests the map asynchronously and observes the view model's LiveData. User actions arrive
 * through the WaypointListener callbacks and write to that LiveData, and the observers redraw the
 * controls. The map field is null until onMapReady and again after onDestroyView, so every map use
 * checks it first.
 */
package app.addwaypoint;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.location.Address;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.Priority;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.galsabex.android.R;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.photo.AppUtils;
import app.inspection.ui3.Titled;
import app.util2.ActivityExtensionsKt;
import app.util2.FragmentExtensionsKt;
import com.galsabex.android.activities.FunctionObserver;

public final class AddWaypointFragment extends Fragment implements WaypointListener, GoogleMap.OnMapClickListener, OnMapReadyCallback, GoogleMap.OnMapLoadedCallback, Titled {
    public static final @NotNull MapFragmentFactory companion = new MapFragmentFactory(null);
    /**
     * Assigned in onCreateView. Every later lifecycle override dereferences it, so those callbacks
     * rely on the view having been created.
     */
    private LocationInputView viewWrapper;
    private final Lazy factoryLazy = LazyKt.lazy(new RepositoryProvider(this));
    /**
     * Resolved on the first getViewModel call, which onCreate makes, so the view model exists
     * before any view callback runs.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(new MapViewModelProvider(this));
    /**
     * Non-null only between onMapReady and onDestroyView, which is why each use tests for null.
     */
    private GoogleMap map;
    /**
     * Assigned together with locationCallback in onCreate. onResume registers that callback
     * instance and onPause removes the same instance.
     */
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;

    @NotNull
    @Override
    public String getTitle() {
        return "Add Waypoint";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WaypointViewModel viewModel = this.getViewModel();
        // The view model skips the load when it already holds a route with this id, so a recreated
        // fragment does not reload it.
        viewModel.loadRoute(this.getRouteGlobalId());
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this.requireContext());
        fusedLocationClient = fusedLocationProviderClient;
        locationCallback = (new CurrentLocationCallback(this));
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.viewWrapper = (new LocationInputView(inflater, container));
        this.viewWrapper.register(this);
        return this.viewWrapper.getRootView();
    }

    @Override
    public void onMapReady(@NotNull GoogleMap googleMap) {
        this.map = googleMap;
        // Registered only once the map is ready, so the current-location fetch in onMapLoaded can
        // never run before the map exists.
        googleMap.setOnMapLoadedCallback(this);
        googleMap.setOnMapClickListener(this);
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true);
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        try {
            googleMap.setMyLocationEnabled(true);
        } catch (SecurityException e) {
            // Location permission not granted; the map works without the location layer.
        }

        try {
            // R.raw.map_style is parsed as a map style; a missing resource leaves the default
            // look.
            MapStyleOptions options = MapStyleOptions.loadRawResourceStyle(this.requireContext(), R.raw.map_style);
            googleMap.setMapStyle(options);
        } catch (Resources.NotFoundException e) {
            // Style resource missing; the default map style stays.
        }

    }

    @Override
    public void onGeocodeRequested() {
        WaypointViewModel viewModel = this.getViewModel();
        // Geocoding runs on the IO dispatcher. Its outcome comes back through the addresses and
        // error LiveData observed in onViewCreated, not as a return value.
        viewModel.geocodeAddress(this.viewWrapper.getAddressText());
    }

    @Override
    public void onMapClick(@NotNull LatLng latLng) {
        // Taps move the selection only in pin-drop mode; in the other two modes the tapped point
        // is ignored.
        if (this.getViewModel().getSelectedType().getValue() == TypeSelectorItem.PIN_DROP) {
            MutableLiveData selectedLatLng = this.getViewModel().getSelectedLatLng();
            selectedLatLng.setValue(latLng);
        }
    }

    @Override
    public void onConfirmSelection() {
        TypeSelectorItem type = (TypeSelectorItem) this.getViewModel().getSelectedType().getValue();
        // With no mode selected nothing is saved and the screen stays open.
        if (type == null) {
            return;
        }
        String description;
        // Pin-drop and current-location modes both take the pin label as the waypoint description,
        // while address mode uses the typed search text.
        switch (type) {
            case PIN_DROP:
                // no break
            case CURRENT_LOCATION:
                description = this.viewWrapper.getPinText();
                break;
            case ADDRESS:
                description = this.viewWrapper.getAddressText();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        WaypointViewModel viewModel = this.getViewModel();
        // Nothing is added unless a route is loaded and a point is selected, yet the back stack is
        // still popped below, so confirming always tries to leave the screen.
        viewModel.saveDescription(description);

        // When no FragmentManager is returned, the fragment stays visible after the save attempt.
        FragmentManager fragmentManager = FragmentExtensionsKt.getStore(this);
        if (fragmentManager != null) {
            fragmentManager.popBackStack();
        }
    }

    @Override
    public void onRefreshRequested() {
        this.applySelection();
    }

    @Override
    public void onMapLoaded() {
        // In current-location mode the last known location is fetched once the map tiles finish
        // loading.
        if (this.getViewModel().getSelectedType().getValue() == TypeSelectorItem.CURRENT_LOCATION) {
            this.requestCurrentLocation();
        }
    }

    @Override
    public void onTypeSelected(@NotNull TypeSelectorItem typeSelectorItem) {
        MutableLiveData type = this.getViewModel().getSelectedType();
        type.setValue(typeSelectorItem);
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // If the view wrapper or its MapView is absent, the NullPointerException is caught and
        // only the fragment's own state is saved.
        try {
            this.viewWrapper.getMapView().onSaveInstanceState(outState);
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void onDestroyView() {
        // The MapView is destroyed before super, and the map reference is dropped so later
        // handlers see no map.
        this.viewWrapper.getMapView().onDestroy();
        this.map = null;
        super.onDestroyView();

    }

    @Override
    public void onStart() {
        super.onStart();
        this.viewWrapper.getMapView().onStart();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.viewWrapper.getMapView().onLowMemory();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.viewWrapper.getMapView().onStop();
    }

    @Override
    public void onPause() {
        super.onPause();

        FusedLocationProviderClient centralAccess = fusedLocationClient;
        // Stops the updates registered in onResume; otherwise fixes would keep arriving while the
        // fragment is paused.
        centralAccess.removeLocationUpdates(locationCallback);
        this.viewWrapper.getMapView().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Asks for high-accuracy fixes about every 15000 ms, no faster than every 5000 ms, and
            // only after the device has moved at least 10 m.
            LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 15000L)
                    .setMinUpdateDistanceMeters(10F)
                    .setMinUpdateIntervalMillis(5000L)
                    .setGranularity(0)
                    .build();

            FusedLocationProviderClient provider = fusedLocationClient;
            // Updates are delivered on the main thread, so the callback runs on the same thread as
            // the UI.
            provider.requestLocationUpdates(request, locationCallback, Looper.getMainLooper());
        } catch (SecurityException e) {
            // Location permission not granted; no location updates are requested.
        }
        this.viewWrapper.getMapView().onResume();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // MapView must receive onCreate with the saved bundle before getMapAsync. This restores
        // what onSaveInstanceState wrote.
        this.viewWrapper.getMapView().onCreate(savedInstanceState);
        MapView mapView = this.viewWrapper.getMapView();
        mapView.getMapAsync(this);
        MutableLiveData liveData = this.getViewModel().getSelectedType();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        ModeChangeHandler modeChangeHandler = new ModeChangeHandler(this);
        // Each observer is tied to the view lifecycle, so it detaches in onDestroyView and a
        // recreated view does not receive duplicate notifications.
        liveData.observe(owner, new FunctionObserver(modeChangeHandler));
        liveData = this.getViewModel().getAddressResult();
        owner = this.getViewLifecycleOwner();
        LatLngSelectedHandler latLngSelectedHandler = new LatLngSelectedHandler(this);
        liveData.observe(owner, new FunctionObserver(latLngSelectedHandler));
        liveData = this.getViewModel().getSelectedLatLng();
        owner = this.getViewLifecycleOwner();
        PinDropHandler pinDropHandler = new PinDropHandler(this);
        liveData.observe(owner, new FunctionObserver(pinDropHandler));
        liveData = this.getViewModel().getGeocodingErrorState();
        owner = this.getViewLifecycleOwner();
        GeocodingErrorHandler geocodingErrorHandler = new GeocodingErrorHandler(this);
        liveData.observe(owner, new FunctionObserver(geocodingErrorHandler));
        liveData = this.getViewModel().getAddressesState();
        owner = this.getViewLifecycleOwner();
        AddressesHandler addressesHandler = new AddressesHandler(this);
        liveData.observe(owner, new FunctionObserver(addressesHandler));
    }

    @NotNull
    private String getRouteGlobalId() {
        Bundle arguments = this.getArguments();
        String routeGlobalId = arguments != null ? arguments.getString("route_global_id") : null;
        // A missing argument becomes an empty id, so loadRoute always receives a non-null string.
        return routeGlobalId != null ? routeGlobalId : "";
    }

    private WaypointViewModel getViewModel() {
        return (WaypointViewModel) this.viewModelLazy.getValue();
    }

    private WaypointViewModelFactory getFactory() {
        return (WaypointViewModelFactory) this.factoryLazy.getValue();
    }


    private void moveCameraTo(LatLng latLng) {
        // Zoom level 17 matches the zoom used in showMarker.
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 17f);
        GoogleMap googleMap = this.map;
        if (googleMap != null) {
            googleMap.moveCamera(update);
        }
    }

    @SuppressLint({"MissingPermission"})
    private void requestCurrentLocation() {
        // Either fine or coarse location permission is enough; without both, the request silently
        // does nothing.
        if (!this.hasLocationPermission()) {
            return;

        }

        try {
            FusedLocationProviderClient central = this.fusedLocationClient;
            // The last-location task can succeed with a null result when no fix is cached.
            // LocationUpdateHandler receives the result as it is.
            Task loc = central.getLastLocation();
            Function1 call = new LocationUpdateHandler(this);
            loc.addOnSuccessListener((result) -> call.invoke(result));
        } catch (SecurityException e) {
            // Location permission was revoked; the last location is not requested.
        }

    }

    private void applySelection() {
        // Shared by onRefreshRequested and the mode observer to redraw the controls; with no mode
        // selected it leaves them unchanged.
        TypeSelectorItem type = (TypeSelectorItem) this.getViewModel().getSelectedType().getValue();
        if (type == null) {
            return;
        }
        switch (type) {
            case ADDRESS:
                this.showAddressMode();
                break;
            case PIN_DROP:
                this.showPinDropMode();
                break;
            case CURRENT_LOCATION:
                this.showCurrentLocationMode();
                break;
        }

    }

    private void showAddressMode() {
        this.viewWrapper.hidePinText();
        this.viewWrapper.showSearchBox();


        LocationInputView wrapper;
        // The locate button is enabled only when a point has already been selected, for example by
        // a previous geocode.
        if (this.getViewModel().getSelectedLatLng().getValue() == null) {
            wrapper = this.viewWrapper;
            wrapper.disableLocateButton();
        } else {
            wrapper = this.viewWrapper;
            wrapper.enableLocateButton();
        }

        wrapper = this.viewWrapper;

        // Text of spaces only counts as blank, so "   " keeps the search button disabled.
        if (StringsKt.isBlank(wrapper.getAddressText())) {
            wrapper = this.viewWrapper;
            wrapper.disableSearchButton();
        } else {
            wrapper = this.viewWrapper;
            wrapper.enableSearchButton();
        }

        try {
            GoogleMap map = this.map;
            if (map != null) {
                // The my-location layer is hidden in address mode and shown again in
                // current-location mode.
                map.setMyLocationEnabled(false);
            }
        } catch (SecurityException e) {
            // Location permission not granted; nothing to disable.
        }

    }

    private void showCurrentLocationMode() {
        this.viewWrapper.showPinText();
        this.viewWrapper.hideSearchBox();

        // This checks the length rather than blankness, so a pin label of spaces alone still
        // enables the button here but not in pin-drop mode.
        if (this.viewWrapper.getPinText().length() != 0 && this.getViewModel().getSelectedLatLng().getValue() != null) {
            this.viewWrapper.enableLocateButton();
        } else {
            this.viewWrapper.disableLocateButton();
        }

        try {
            GoogleMap map = this.map;
            if (map != null) {
                map.setMyLocationEnabled(true);
            }
        } catch (SecurityException e) {
            // Location permission not granted; the location layer stays off.
        }


    }

    private void showPinDropMode() {
        this.viewWrapper.showPinText();
        this.viewWrapper.hideSearchBox();

        if (!StringsKt.isBlank(this.viewWrapper.getPinText()) && this.getViewModel().getSelectedLatLng().getValue() != null) {
            this.viewWrapper.enableLocateButton();
        } else {
            this.viewWrapper.disableLocateButton();
        }

        try {
            GoogleMap map = this.map;
            if (map != null) {
                map.setMyLocationEnabled(false);
            }
        } catch (SecurityException e) {
            // Location permission not granted; nothing to disable.
        }

    }

    private void handleAddresses(List<Address> addresses) {
        FragmentManager fragmentManager = FragmentExtensionsKt.getStore(this);
        if (fragmentManager == null) {
            return;
        }

        // Only the first geocoder result is used; an empty list shows a dialog and leaves the
        // selection unchanged.
        Address firstResult = CollectionsKt.firstOrNull(addresses);
        if (firstResult == null) {
            AppUtils.INSTANCE.showNotificationDialog(fragmentManager, "Address Not Found", "This address cannot be located.");
            return;
        }
        // The typed text is replaced with the geocoder's first address line, and the keyboard is
        // hidden.
        String addressLine = firstResult.getAddressLine(0);
        this.viewWrapper.setAddressText(addressLine);
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            ActivityExtensionsKt.hideKeyboard(activity);
        }

        this.showMarker(firstResult);
        MutableLiveData addressResult = this.getViewModel().getAddressResult();
        // The same point goes into both addressResult and selectedLatLng, notifying both observers
        // and giving onConfirmSelection a point to save.
        addressResult.setValue(LatLngKt.toLatLng(firstResult));

        MutableLiveData selectedLatLng = this.getViewModel().getSelectedLatLng();
        selectedLatLng.setValue(LatLngKt.toLatLng(firstResult));
    }

    private void showMarker(Address address) {
        GoogleMap map = this.map;
        if (map == null) {
            return;
        }
        // The map is cleared first so that only one result marker is shown at a time.
        map.clear();
        MarkerOptions marker = (new MarkerOptions()).position(LatLngKt.toLatLng(address)).title(address.getAddressLine(0));
        map.addMarker(marker);
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(address.getLatitude(), address.getLongitude()), 17.0F);
        map.moveCamera(update);
    }

    private boolean hasLocationPermission() {
        // A result of 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0;
    }

    // Accessors for the observer and callback classes of this package.
    public static final void forwardHandleAddresses(AddWaypointFragment fragment, List addresses) {
        fragment.handleAddresses(addresses);
    }

    public static final GoogleMap forwardMap(AddWaypointFragment fragment) {
        return fragment.map;
    }

    public static final WaypointViewModel forwardViewModel(AddWaypointFragment fragment) {
        return fragment.getViewModel();
    }

    public static final WaypointViewModelFactory forwardFactory(AddWaypointFragment fragment) {
        return fragment.getFactory();
    }

    public static final LocationInputView forwardViewWrapper(AddWaypointFragment fragment) {
        return fragment.viewWrapper;
    }

    public static final void forwardMoveCamera(AddWaypointFragment fragment, LatLng latLng) {
        fragment.moveCameraTo(latLng);
    }

    public static final void forwardRequestCurrentLocation(AddWaypointFragment fragment) {
        fragment.requestCurrentLocation();
    }

    public static final void forwardApplySelection(AddWaypointFragment fragment) {
        fragment.applySelection();
    }
}
