/*
 * Shows a map on which the user picks a location for an inspection and confirms it. The fragment
 * lazily gets a PickerViewModel, starts loading the inspection in onCreate, and forwards its
 * lifecycle calls to the MapView held by LocationPickerView. Map clicks write the chosen LatLng
 * into the view model's locationData. Observing that value through MarkerUpdater redraws the
 * marker, moves the camera and enables the confirm button. While resumed, it requests location
 * updates, and LocationUpdateCallback centers the camera on the first reading. Confirming stores
 * the coordinates on the loaded inspection and pops the back stack.
 */
package locationpicker;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.InspectionW.LatLngSource;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.util2.FragmentExtensionsKt;
import com.galsabex.android.activities.FunctionObserver;

public final class LocationPickerFragment extends Fragment implements ConfirmListener, GoogleMap.OnMapClickListener, GoogleMap.OnMapLoadedCallback, OnMapReadyCallback {
    /**
     * Shared factory that creates instances carrying the inspection id argument; it is built once
     * when the class loads.
     */
    public static final LocationPickerFragmentFactory FACTORY;
    /**
     * Set in onCreate and read by LocationUpdateCallback through the static accessors, so that the
     * callback can unregister itself.
     */
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    /**
     * Null until onMapReady and again after onDestroyView, so the camera and marker helpers check
     * it before every map call.
     */
    private GoogleMap googleMap;
    /**
     * Created in onCreateView. Lifecycle overrides that read it throw
     * UninitializedPropertyAccessException if they run before that.
     */
    private LocationPickerView viewWrapper;

    /**
     * Built on first access, which needs an attached fragment because the initializer calls
     * requireContext.
     */
    private final Lazy viewModelFactory = LazyKt.lazy(new DaoFactoryInitializer(this));

    /**
     * Scoped to this fragment through ViewModelProvider, so the view model and its locationData
     * survive configuration changes.
     */
    private final Lazy viewModel = LazyKt.lazy(new LocationViewModelInitializer(this));

    // Accessors used by the helper classes of this screen.
    public static final FusedLocationProviderClient getFusedLocationClient(LocationPickerFragment fragment) {
        return fragment.fusedLocationClient;
    }

    public static final LocationCallback getLocationCallback(LocationPickerFragment fragment) {
        return fragment.locationCallback;
    }

    public static final PickerViewModelFactory getFactory(LocationPickerFragment fragment) {
        return fragment.getViewModelFactory();
    }

    public static final void updateLocation(LocationPickerFragment fragment, LatLng latLng) {
        fragment.moveCameraTo(latLng);
    }

    public static final void refreshMarker(LocationPickerFragment fragment) {
        fragment.updateMarker();
    }

    private final long getInspectionId() {
        Bundle bundle = this.getArguments();
        // Falls back to -1 when there are no arguments. If arguments exist but lack the key,
        // Bundle.getLong returns 0.
        return bundle != null ? bundle.getLong("inspection_id") : -1L;
    }

    private final PickerViewModel getViewModel() {
        return (PickerViewModel) this.viewModel.getValue();
    }

    private final PickerViewModelFactory getViewModelFactory() {
        return (PickerViewModelFactory) this.viewModelFactory.getValue();
    }

    private final void moveCameraTo(LatLng latLng) {
        // Targets the point at fixed zoom 17. The move is skipped while the map is not ready.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 17f);
        Intrinsics.checkNotNullExpressionValue(cameraUpdate, "newLatLngZoom(latLng, 17f)");
        GoogleMap map = this.googleMap;
        if (map != null) {
            map.moveCamera(cameraUpdate);
        }
    }

    /**
     * Redraws from the current locationData. It clears every overlay on the map, enables the
     * confirm button only when a location is set, then centers on that location and adds one
     * marker. Clearing first keeps at most one marker on screen.
     */
    private final void updateMarker() {
        LatLng latLng = (LatLng) this.getViewModel().getLocationData().getValue();
        GoogleMap map = this.googleMap;
        if (map != null) {
            map.clear();
        }
        LocationPickerView locationPickerView = this.viewWrapper;
        if (locationPickerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            locationPickerView = null;
        }
        // Example: before any click the value is null, so the button stays disabled and the map is
        // left empty.
        locationPickerView.setButtonEnabled(latLng != null);
        if (latLng != null) {
            this.moveCameraTo(latLng);
            MarkerOptions markerOptions = new MarkerOptions().position(latLng);
            Intrinsics.checkNotNullExpressionValue(markerOptions, "MarkerOptions().position(it)");
            GoogleMap map2 = this.googleMap;
            if (map2 != null) {
                map2.addMarker(markerOptions);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // A NullPointerException from the map view is swallowed so that the fragment's own state
        // is still saved.
        try {
            LocationPickerView locationPickerView = this.viewWrapper;
            if (locationPickerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                locationPickerView = null;
            }
            locationPickerView.getMapView().onSaveInstanceState(outState);
        } catch (NullPointerException e) {
            //ignored
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        LocationPickerView locationPickerView = this.viewWrapper;
        if (locationPickerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            locationPickerView = null;
        }
        // MapView needs its host's lifecycle forwarded by hand. onStop, onResume, onPause,
        // onLowMemory and onDestroyView below do the same.
        locationPickerView.getMapView().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        LocationPickerView locationPickerView = this.viewWrapper;
        if (locationPickerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            locationPickerView = null;
        }
        locationPickerView.getMapView().onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        LocationPickerView locationPickerView = this.viewWrapper;
        LocationPickerView locationPickerView2 = null;
        if (locationPickerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            locationPickerView = null;
        }
        // onCreate is forwarded to the map view before getMapAsync. onMapReady later arrives on
        // this fragment.
        locationPickerView.getMapView().onCreate(savedInstanceState);
        LocationPickerView locationPickerView3 = this.viewWrapper;
        if (locationPickerView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
        } else {
            locationPickerView2 = locationPickerView3;
        }
        locationPickerView2.getMapView().getMapAsync(this);
        LiveData locationData = getViewModel().getLocationData();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        MarkerUpdater kotlinFunction = new MarkerUpdater(this);
        // Tying the observer to the view lifecycle removes it when the view is destroyed. When a
        // recreated view starts observing, LiveData delivers the current value again, so the
        // marker is redrawn.
        locationData.observe(viewLifecycleOwner, new FunctionObserver(kotlinFunction));
    }

    @Override
    public void onMapLoaded() {
        // Redraws once the map has rendered. This covers a value that was delivered while
        // googleMap was still null and the map work was skipped.
        this.updateMarker();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        // Setting the value triggers MarkerUpdater. setValue must run on the main thread, which is
        // where map clicks arrive.
        getViewModel().getLocationData().setValue(latLng);
    }

    @Override
    public void onConfirm() {
        // Does nothing until both a location is picked and the inspection has loaded. Loading runs
        // on the IO dispatcher, so inspectionData can still be empty right after the screen opens.
        LatLng locationData =
                (LatLng) getViewModel().getLocationData().getValue();
        if (locationData == null)
            return;

        InspectionW inspectionData =
                (InspectionW) getViewModel().getInspectionData().getValue();
        if (inspectionData == null)
            return;

        // Writes the picked coordinates onto the loaded inspection object with source PIN_DROP.
        inspectionData.setLatLng(locationData.latitude, locationData.longitude, LatLngSource.PIN_DROP);
        FragmentManager fm = FragmentExtensionsKt.getStore(this);
        // Leaves the screen only when getStore returns a manager.
        if (fm != null) {
            fm.popBackStack();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts loading on every fragment creation; the result arrives later in inspectionData.
        getViewModel().loadInspection(getInspectionId());
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(requireContext());
        Intrinsics.checkNotNullExpressionValue(client, "getFusedLocationProviderClient(requireContext())");
        fusedLocationClient = client;
        // The callback holds this fragment so that it can move the camera and unregister itself.
        locationCallback = new LocationUpdateCallback(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Intrinsics.checkNotNullParameter(googleMap, "map");
        // Stored so the camera and marker helpers can use the map. This fragment becomes the map's
        // load and click listener.
        this.googleMap = googleMap;
        googleMap.setOnMapLoadedCallback(this);
        googleMap.setOnMapClickListener(this);
        googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        // 1 is GoogleMap.MAP_TYPE_NORMAL.
        googleMap.setMapType(1);
        try {
            // Throws SecurityException without location permission, in which case the map runs
            // without the my-location layer.
            googleMap.setMyLocationEnabled(true);
        } catch (SecurityException securityException) {
            // ignored
        }
        try {
            // A missing style resource is swallowed and leaves the default map style.
            MapStyleOptions styleOptions = MapStyleOptions.loadRawResourceStyle(
                    requireContext(),
                    com.galsabex.android.R.raw.map_style
            );
            Intrinsics.checkNotNullExpressionValue(styleOptions, "loadRawResourceStyle(\n  \u2026ntext(), R.raw.map_style)");
            googleMap.setMapStyle(styleOptions);
        } catch (Resources.NotFoundException e) {
            // ignored
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates the layout and registers this fragment with the view, whose button click calls
        // onConfirm on each entry of getListeners.
        this.viewWrapper = new LocationPickerView(inflater, container);
        this.viewWrapper.register(this);
        LocationPickerView locationPickerView2 = this.viewWrapper;
        if (locationPickerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            locationPickerView2 = null;
        }
        return locationPickerView2
                .getRootView();
    }

    @Override
    public void onDestroyView() {
        LocationPickerView locationPickerView = this.viewWrapper;
        if (locationPickerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            locationPickerView = null;
        }
        locationPickerView.getMapView().onDestroy();
        // Drops the map reference so that later helper calls skip map work until onMapReady runs
        // again.
        this.googleMap = null;
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LocationPickerView locationPickerView = this.viewWrapper;
        if (locationPickerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            locationPickerView = null;
        }
        locationPickerView.getMapView().onLowMemory();
    }

    @Override
    public void onPause() {
        super.onPause();
        FusedLocationProviderClient client = this.fusedLocationClient;
        LocationPickerView locationPickerView = null;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
            client = null;
        }
        LocationCallback callback = this.locationCallback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationCallback");
            callback = null;
        }
        // Stops location updates while the fragment is paused; onResume requests them again.
        client.removeLocationUpdates(callback);
        LocationPickerView locationPickerView2 = this.viewWrapper;
        if (locationPickerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
        } else {
            locationPickerView = locationPickerView2;
        }
        locationPickerView.getMapView().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocationPickerView locationPickerView = this.viewWrapper;
        if (locationPickerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            locationPickerView = null;
        }
        locationPickerView.getMapView().onResume();
        try {
            // Priority 100 is high accuracy. Updates are aimed at every 15 s, come no faster than
            // every 5 s, and need a 10 m move. Granularity 0 follows the granted permission level.
            LocationRequest locationRequest =
                    new LocationRequest.Builder(100, 15000L)
                            .setMinUpdateDistanceMeters(10f)
                            .setMinUpdateIntervalMillis(5000L).setGranularity(0).build();
            Intrinsics.checkNotNullExpressionValue(locationRequest, "Builder(Priority.PRIORIT\u2026\n                .build()");
            FusedLocationProviderClient client = this.fusedLocationClient;
            if (client == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                client = null;
            }
            LocationCallback callback = this.locationCallback;
            if (callback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("locationCallback");
                callback = null;
            }
            // Updates are delivered on the main looper, so the callback can move the camera
            // directly. A missing permission is swallowed and the map is simply not auto-centered.
            client.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper());
        } catch (SecurityException securityException) {
            // ignored
        }
    }

    static {
        // The marker argument is ignored by the constructor.
        FACTORY = new LocationPickerFragmentFactory(null);
    }
}
