/*
 * Screen for setting the account's home address on a Google map. onCreateView builds the
 * AddressMapCell view wrapper, and every lifecycle callback after it forwards to the wrapper's
 * MapView, which needs these calls to work. onViewCreated starts the map and observes the view
 * model's address, location and error LiveData; searching geocodes the typed text, and the
 * location observer places the marker. Done either clears or saves the home address through the
 * view model, then pops the back stack. The view model and its factory are created lazily, first
 * in onCreate.
 */
package app.home2;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.galsabex.android.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import app.inspection.ui3.Titled;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import app.util2.ActivityExtensionsKt;
import app.util2.FragmentExtensionsKt;
import com.galsabex.android.activities.FunctionObserver;

public final class HomeFragment extends Fragment implements HomeFragmentCallbacks, OnMapReadyCallback, GoogleMap.OnMapLoadedCallback, Titled {

    public static final HomeFragmentCompanion Companion = new HomeFragmentCompanion(null);

    /**
     * Set in onCreateView; read by the lifecycle methods and, through viewWrapperOf, by the
     * observer classes. Reading it while it is unset throws an uninitialized-property exception.
     */
    private AddressMapCell viewWrapper;

    /**
     * Non-null only between onMapReady and onDestroyView; showMarkerAt does nothing while it is
     * null.
     */
    private GoogleMap googleMap;

    /**
     * Lazy, so the factory and its database connection are made only when the view model below is
     * first requested.
     */
    private final Lazy viewModelFactoryLazy = LazyKt.lazy(new HomeViewModelFactoryProvider(this));

    private final Lazy viewModelLazy = LazyKt.lazy(new HomeViewModelProvider(this));

    private HomeViewModel getViewModel() {
        return (HomeViewModel) this.viewModelLazy.getValue();
    }

    private HomeViewModelFactory getViewModelFactory() {
        return (HomeViewModelFactory) this.viewModelFactoryLazy.getValue();
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        // The super call comes first, so the fragment's own state is saved even if the map part
        // fails. A NullPointerException from the MapView call is swallowed, and only the map state
        // is lost.
        super.onSaveInstanceState(bundle);
        try {
            AddressMapCell viewWrapper = this.viewWrapper;
            if (viewWrapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                viewWrapper = null;
            }
            viewWrapper.getMapView().onSaveInstanceState(bundle);
        } catch (NullPointerException ignore) {
            // The map state is simply not saved.
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AddressMapCell viewWrapper = this.viewWrapper;
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapper = null;
        }
        viewWrapper.getMapView().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        AddressMapCell viewWrapper = this.viewWrapper;
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapper = null;
        }
        viewWrapper.getMapView().onStop();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        AddressMapCell viewWrapper = this.viewWrapper;
        AddressMapCell checkedWrapper = null;
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapper = null;
        }
        // MapView.onCreate must run before getMapAsync and gets the saved bundle, so the map
        // restores what onSaveInstanceState stored.
        viewWrapper.getMapView().onCreate(bundle);
        AddressMapCell viewWrapper1 = this.viewWrapper;
        if (viewWrapper1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
        } else {
            checkedWrapper = viewWrapper1;
        }
        // onMapReady is called back later with the map; until then no marker can be drawn.
        checkedWrapper.getMapView().getMapAsync(this);
        LiveData liveData = this.getViewModel().getAddressLiveData();
        // Observing with the view lifecycle owner detaches these observers when the view is
        // destroyed, so they do not reach a destroyed wrapper or map.
        LifecycleOwner owner = this.getViewLifecycleOwner();
        AddressTextObserver addressObserver = new AddressTextObserver(this);
        liveData.observe(owner, new FunctionObserver(addressObserver));
        liveData = this.getViewModel().getLocationLiveData();
        owner = this.getViewLifecycleOwner();
        LocationObserver locationObserver = new LocationObserver(this);
        liveData.observe(owner, new FunctionObserver(locationObserver));
        liveData = this.getViewModel().getErrorLiveData();
        owner = this.getViewLifecycleOwner();
        GeocodingErrorObserver errorObserver = new GeocodingErrorObserver(this);
        liveData.observe(owner, new FunctionObserver(errorObserver));
    }

    /**
     * Registered as the load callback in onMapReady but takes no action.
     */
    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Starts loading the account before the view exists; this is also the first use of the
        // lazy view model and its factory.
        this.getViewModel().loadAccount();
    }

    @NotNull
    @Override
    public String getTitle() {
        return "Home Address";
    }

    @Override
    public void onMapReady(@NotNull GoogleMap map) {
        Intrinsics.checkNotNullParameter(map, "map");
        this.googleMap = map;
        map.setOnMapLoadedCallback((GoogleMap.OnMapLoadedCallback) this);
        map.getUiSettings().setMyLocationButtonEnabled(true);
        // Map type 1 is GoogleMap.MAP_TYPE_NORMAL.
        map.setMapType(1);
        try {
            // Throws SecurityException without location permission; the map then works without the
            // my-location layer.
            map.setMyLocationEnabled(true);
        } catch (SecurityException ignore) {
        }

        try {
            // A missing style resource leaves the default map style in place.
            MapStyleOptions styleOptions = MapStyleOptions.loadRawResourceStyle(this.requireContext(), R.raw.map_style);
            Intrinsics.checkNotNullExpressionValue(styleOptions, "loadRawResourceStyle(\n  …ntext(), R.raw.map_style)");
            map.setMapStyle(styleOptions);
        } catch (Resources.NotFoundException ignore) {
        }

        // LiveData values may have arrived before the map was ready, while showMarkerAt returned
        // early; drawing the current address and location here catches up.
        this.showMarkerAt((String) this.getViewModel().getAddressLiveData().getValue(),
                (LatLng) this.getViewModel().getLocationLiveData().getValue());
    }

    @Override
    public void onDestroyView() {
        AddressMapCell viewWrapper = this.viewWrapper;
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapper = null;
        }
        viewWrapper.getMapView().onDestroy();
        // Cleared after the MapView is destroyed, so later observer calls into showMarkerAt do
        // nothing.
        this.googleMap = null;
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        AddressMapCell viewWrapper = this.viewWrapper;
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapper = null;
        }
        viewWrapper.getMapView().onLowMemory();
    }

    @Override
    public void onDoneClicked() {
        AddressMapCell viewWrapper = this.viewWrapper;
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapper = null;
        }
        // A blank field clears the account's home address; otherwise the geocoded result is
        // stored, and saveLocation skips the save if the address or the location is missing.
        if (StringsKt.isBlank(viewWrapper.getAddressText())) {
            this.getViewModel().persistAccount();
        } else {
            this.getViewModel().saveLocation();
        }

        FragmentManager store = FragmentExtensionsKt.getStore(this);
        // The screen is left only when a FragmentManager is available.
        if (store != null) {
            store.popBackStack();
        }
    }

    @NotNull
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        (this.viewWrapper = new AddressMapCell(inflater, container)).register(this);
        AddressMapCell viewWrapper1 = this.viewWrapper;
        if (viewWrapper1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapper1 = null;
        }
        // The root view comes from the wrapper, which the fragment was just passed to through
        // register.
        return viewWrapper1.getRootView();
    }

    @Override
    public void onSearchAddress() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // Hides the keyboard before geocoding the field's text; results arrive later through
            // the LiveData observers.
            ActivityExtensionsKt.hideKeyboard(activity);
        }

        HomeViewModel viewModel = this.getViewModel();
        AddressMapCell viewWrapper = this.viewWrapper;
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapper = null;
        }
        viewModel.geocodeAddress(viewWrapper.getAddressText());
    }

    /**
     * Once the map exists, existing markers are always cleared, so a null location removes the old
     * marker. Otherwise it adds one titled with the address and moves the camera there at zoom 17.
     */
    private void showMarkerAt(String address, LatLng latLng) {
        GoogleMap googleMap = this.googleMap;
        if (googleMap == null) {
            return;
        }

        googleMap.clear();
        if (latLng == null) {
            return;
        }

        MarkerOptions markerOptions = new MarkerOptions().position(latLng).title(address);
        Intrinsics.checkNotNullExpressionValue(markerOptions, "MarkerOptions()\n        …          .title(address)");
        googleMap.addMarker(markerOptions);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 17.0F);
        Intrinsics.checkNotNullExpressionValue(cameraUpdate, "newLatLngZoom(latLng, 17f)");
        googleMap.moveCamera(cameraUpdate);
    }

    @Override
    public void onPause() {
        super.onPause();
        AddressMapCell viewWrapper = this.viewWrapper;
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapper = null;
        }

        viewWrapper.getMapView().onPause();
    }

    @Override
    public void refreshViewState() {
        AddressMapCell viewWrapper = this.viewWrapper;
        AddressMapCell checkedWrapper = null;
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapper = null;
        }
        AddressMapCell currentWrapper = this.viewWrapper;
        if (currentWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            currentWrapper = null;
        }
        // Search is enabled only for non-blank text and cancel only for blank text. The selection
        // is cleared in between, so a stale geocoded address and location cannot be saved after
        // the text changes.
        viewWrapper.setSearchEnabled(!StringsKt.isBlank(currentWrapper.getAddressText()));
        this.getViewModel().clearSelection();
        currentWrapper = this.viewWrapper;
        if (currentWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
        } else {
            checkedWrapper = currentWrapper;
        }
        viewWrapper.setCancelEnabled(StringsKt.isBlank(checkedWrapper.getAddressText()));
    }

    @Override
    public void onResume() {
        super.onResume();
        AddressMapCell viewWrapper = this.viewWrapper;
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapper = null;
        }
        viewWrapper.getMapView().onResume();
    }

    /**
     * Static accessors let the observer classes and the lazy providers reach this fragment's
     * private members.
     */
    public static final HomeViewModel viewModelOf(HomeFragment viewModel) {
        return viewModel.getViewModel();
    }

    public static final HomeViewModelFactory viewModelFactoryOf(HomeFragment viewModelFactory) {
        return viewModelFactory.getViewModelFactory();
    }

    public static final AddressMapCell viewWrapperOf(HomeFragment viewWrapper) {
        return viewWrapper.viewWrapper;
    }

    public static final void placeMarker(HomeFragment viewWrapper, String address, LatLng latLng) {
        viewWrapper.showMarkerAt(address, latLng);
    }
}
