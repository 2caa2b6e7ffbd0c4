/*
 * Shows and edits the location details of one inspection. onCreate asks the lazily obtained
 * LocationViewModel to load the inspection whose id came in the arguments. onCreateView builds
 * InspectionInfoTab, registers this fragment as its callbacks, and observes the view model's
 * inspection and address LiveData to rebind the view. Each callback reads the current inspection
 * from the view model and does nothing while it is still null; coordinate changes are written into
 * that inspection object and the view is rebound. The fragment also does the address lookup for
 * the view model and receives the route chosen in the route selector dialog.
 */
package app.inspection.infotab;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.maps.model.LatLng;
import com.galsabex.android.activities.InspectionActivity;
import com.galsabex.android.model.activerecord.AttachmentW;
import com.galsabex.android.model.activerecord.CompanyPropertyPhoto;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.RouteW;
import com.galsabex.android.model.activerecord.WaypointW;

import java.io.IOException;
import java.util.List;

import app.photo.AppUtils;
import app.routes2.RouteListFragment;
import app.routes2.RouteSelectListener;
import app.inspections.store.AppFileLocator;
import app.inspection.ui3.InspectionFragment;
import locationpicker.LocationPickerFragment;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.util2.FragmentExtensionsKt;
import com.galsabex.android.activities.FunctionObserver;

public final class LocationFragment extends InspectionFragment implements LocationCallbacks, Geocoder2, RouteSelectListener {
    /**
     * Creates instances carrying only the inspection id argument.
     */
    public static final LocationFragmentFactory FACTORY = new LocationFragmentFactory(null);
    /**
     * Set in onCreateView. Every use checks it and throws the uninitialized-property exception if
     * it is still null, so these methods must only run once the view has been created.
     */
    private InspectionInfoTab viewWrapper;
    /**
     * Resolved on first use through ViewModelInitializer, which asks a ViewModelProvider scoped to
     * this fragment, so the same view model outlives configuration changes.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(new ViewModelInitializer(this));

    /**
     * Static accessors let the observer classes in this package reach the private view model and
     * view wrapper.
     */
    public static final LocationViewModel getViewModelFrom(LocationFragment fragment) {
        return fragment.getViewModel();
    }

    /**
     * May return null; the caller does the null check.
     */
    public static final InspectionInfoTab getViewWrapperFrom(LocationFragment fragment) {
        return fragment.viewWrapper;
    }

    private final LocationViewModel getViewModel() {
        return (LocationViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Falls back to 0 when there are no arguments, and Bundle.getLong also gives 0 when the key is
     * absent; the key matches the one LocationFragmentFactory writes.
     */
    private final long getInspectionId() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getLong("inspection_id");
        }
        return 0L;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Builds the DAO provider and file locator that the view model needs to load the
        // inspection.
        org.kroz.activerecord.a_2 database = DBManager.openConnectionWithDefault(DBManager.INSTANCE, context, null, 2, null);
        DaoProviderActiveRecord daoProvider = new DaoProviderActiveRecord(database);
        AppFileLocator fileProvider = new AppFileLocator(context);
        // load returns at once after its first call, so a recreated fragment that gets the same
        // view model does not reload. The saved state only restores the info-alert flag.
        getViewModel().load(savedInstanceState, daoProvider, fileProvider, getInspectionId());
        // A recreated fragment is a new object, so an already shown route dialog is pointed at
        // this instance for its selection to reach onRouteSelected.
        RouteListFragment routeSelectorDialog = findRouteSelectorDialog();
        if (routeSelectorDialog != null) {
            routeSelectorDialog.setListener(this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // The wrapper must exist before the observers are attached, because both observers write
        // to it when LiveData delivers a value.
        this.viewWrapper = new InspectionInfoTab(inflater, resources, container);
        InspectionInfoTab inspectionInfoTab = this.viewWrapper;
        if (inspectionInfoTab == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            inspectionInfoTab = null;
        }
        inspectionInfoTab.register(this);
        LiveData inspectionData = getViewModel().getInspectionData();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        InspectionObserver inspectionObserver = new InspectionObserver(this);
        // Tied to the view's lifecycle owner, so each new inspection rebinds the view and starts a
        // geocode only while the view exists.
        inspectionData.observe(viewLifecycleOwner, new FunctionObserver(inspectionObserver));
        LiveData addressData = getViewModel().getAddressData();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        AddressObserver addressObserver = new AddressObserver(this);
        // Each geocoded address may show the set-using-address option; see AddressObserver.
        addressData.observe(viewLifecycleOwner2, new FunctionObserver(addressObserver));
        InspectionInfoTab inspectionInfoTab2 = this.viewWrapper;
        if (inspectionInfoTab2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            inspectionInfoTab2 = null;
        }
        return inspectionInfoTab2.getRootView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Only the info-alert flag is saved; the inspection itself is loaded again by id.
        getViewModel().saveState(outState);
    }

    /**
     * Does nothing until an inspection has loaded; it has the same body as refreshViewAfterUpdate.
     */
    public final void refreshView() {
        InspectionW inspection = (InspectionW) getViewModel().getInspectionData().getValue();
        if (inspection == null) {
            return;
        }
        InspectionInfoTab inspectionInfoTab = this.viewWrapper;
        if (inspectionInfoTab == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            inspectionInfoTab = null;
        }
        inspectionInfoTab.bindInspection(inspection);
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        LocationViewModel viewModel = getViewModel();
        // The info alert is shown at most once per view model, and the saved flag carries this
        // across recreation. The flag is set even when the host is not InspectionActivity, so the
        // alert is then skipped for good. An inspection with no alert text leaves the flag unset,
        // and it is checked again on the next resume.
        if (!viewModel.getHasShownInfoAlert()) {
            LocationViewModel alertViewModel = getViewModel();
            // Uses getInspection from InspectionFragment rather than the view model's value.
            InspectionW inspectionW = getInspection();
            if (inspectionW != null) {
                String infoAlert = inspectionW.getInfoAlert();
                if (infoAlert != null) {
                    FragmentActivity activity = getActivity();
                    InspectionActivity baseInspectionActivity = activity instanceof InspectionActivity ? (InspectionActivity) activity : null;
                    if (baseInspectionActivity != null) {
                        baseInspectionActivity.showInfoAlert(infoAlert);
                    }
                    alertViewModel.markInfoAlertShown();
                }
            }
        }
    }

    @Override // app.inspection.infotab.LocationCallbacks
    public void onSetUsingGps() {
        Location location = getLocation();
        if (location == null) {
            // Without a location the dialog only informs: its OK button dismisses it and the
            // coordinates stay as they were.
            new AlertDialog.Builder(requireContext()).setTitle("GPS Not Available").setMessage("The device GPS does not have an accurate location").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public final void onClick(DialogInterface dialogInterface, int i) {
                    LocationFragment.onSetUsingGps$lambda$11(dialogInterface, i);
                }
            }).show();
        } else {
            setCoordinates(location.getLatitude(), location.getLongitude(), InspectionW.LatLngSource.GPS);
        }
    }

    private static final void onSetUsingGps$lambda$11(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    @Override // app.inspection.infotab.LocationCallbacks
    public void onRestoreOriginal() {
        showRestoreOriginalDialog();
    }

    /**
     * Asks first because restoring overwrites the coordinates set on the device; only the positive
     * button changes anything.
     */
    private final void showRestoreOriginalDialog() {
        new AlertDialog.Builder(requireContext()).setTitle("Notice").setMessage("This will restore the original coordinates as downloaded from the server. The coordinates you previously set will be lost.").setPositiveButton("Restore Original", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int i) {
                LocationFragment.showRestoreOriginalDialog$lambda$15(LocationFragment.this, dialogInterface, i);
            }
        }).setNegativeButton("Keep Current", new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int i) {
                LocationFragment.showRestoreOriginalDialog$lambda$16(dialogInterface, i);
            }
        }).show();
    }

    /**
     * Handles Restore Original: it reverts the inspection's coordinates, rebinds, and hides
     * navigate-to-coordinates when the original has no latitude. It returns quietly if no
     * inspection has loaded.
     */
    private static final void showRestoreOriginalDialog$lambda$15(LocationFragment this$0, DialogInterface dialog, int id) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        InspectionW it = (InspectionW) this$0.getViewModel().getInspectionData().getValue();
        if (it == null) {
            return;
        }
        it.restoreOriginalLatLng();
        InspectionInfoTab inspectionInfoTab = this$0.viewWrapper;
        if (inspectionInfoTab == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            inspectionInfoTab = null;
        }
        inspectionInfoTab.bindInspection(it);
        // Only latitude is checked; when it has a value, the navigate option is left as it is.
        if (it.getLatitude() == null) {
            InspectionInfoTab inspectionInfoTab2 = this$0.viewWrapper;
            if (inspectionInfoTab2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                inspectionInfoTab2 = null;
            }
            inspectionInfoTab2.hideNavigateToCoordinates();
        }
    }

    private static final void showRestoreOriginalDialog$lambda$16(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    @Override // app.inspection.infotab.LocationCallbacks
    public void onSetUsingAddress() {
        // Uses the address the view model geocoded. It stays null until a lookup returns exactly
        // one match, and while it is null nothing happens here.
        Address address = (Address) getViewModel().getAddressData().getValue();
        if (address == null) {
            return;
        }
        setCoordinates(address.getLatitude(), address.getLongitude(), InspectionW.LatLngSource.GOOGLE_GEOCODING);
    }

    @Override // app.inspection.infotab.LocationCallbacks
    public void onNavigateToAddress() {
        InspectionW inspection = (InspectionW) getViewModel().getInspectionData().getValue();
        if (inspection == null) {
            return;
        }
        // The inspection supplies the navigation address, which AppUtils opens in a map.
        String address = inspection.getNavigationAddress();
        AppUtils appUtils = AppUtils.INSTANCE;
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        appUtils.openMapForAddress(activity, address);
    }

    @Override // app.inspection.infotab.LocationCallbacks
    public void onNavigateToCoordinates() {
        InspectionW inspection = (InspectionW) getViewModel().getInspectionData().getValue();
        if (inspection == null) {
            return;
        }
        // getLatLng is null unless both latitude and longitude are set; in that case no map opens.
        LatLng latLng = getViewModel().getLatLng();
        if (latLng == null) {
            return;
        }
        AppUtils appUtils = AppUtils.INSTANCE;
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        appUtils.openMapAt(activity, latLng.latitude, latLng.longitude, inspection.getFormattedAddress());
    }

    @Override // app.inspection.infotab.LocationCallbacks
    public void onNavigateToWaypoint(WaypointW waypoint) {
        Intrinsics.checkNotNullParameter(waypoint, "waypoint");
        InspectionW inspection = (InspectionW) getViewModel().getInspectionData().getValue();
        if (inspection == null) {
            return;
        }
        // The coordinates come from the waypoint, but the map label is the inspection's formatted
        // address, so this still returns early while no inspection has loaded.
        double latitude = waypoint.getLatitude();
        double longitude = waypoint.getLongitude();
        AppUtils appUtils = AppUtils.INSTANCE;
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        appUtils.openMapAt(activity, latitude, longitude, inspection.getFormattedAddress());
    }

    @Override // app.inspection.infotab.LocationCallbacks
    public void onOpenInspectionInfo() {
        InspectionW inspection = (InspectionW) getViewModel().getInspectionData().getValue();
        if (inspection == null) {
            return;
        }
        // Opens a LocationPickerFragment for the inspection through
        // InspectionActivity.showFragment; under any other host activity nothing is shown.
        LocationPickerFragment f = LocationPickerFragment.FACTORY.newInstance(inspection);
        FragmentActivity it = getActivity();
        InspectionActivity baseInspectionActivity = it instanceof InspectionActivity ? (InspectionActivity) it : null;
        if (baseInspectionActivity != null) {
            baseInspectionActivity.showFragment(f, null);
        }
    }

    @Override // app.inspection.infotab.LocationCallbacks
    public void onSelectRoute() {
        showRouteSelector();
    }

    private final void showRouteSelector() {
        // Without a fragment manager no dialog is shown; the tag must match the one
        // findRouteSelectorDialog looks up.
        FragmentManager parentFragmentManager = FragmentExtensionsKt.getStore(this);
        if (parentFragmentManager == null) {
            return;
        }
        RouteListFragment dialog = RouteListFragment.Companion.newInstance();
        dialog.setListener(this);
        dialog.show(parentFragmentManager, "RouteSelectorDialog");
    }

    @Override // app.inspection.infotab.LocationCallbacks
    public void onViewPhoto() {
        InspectionW inspection = (InspectionW) getViewModel().getInspectionData().getValue();
        if (inspection == null) {
            return;
        }
        // Hands the inspection's property photo to InspectionActivity.uploadCompanyPhoto; with no
        // photo, or under another host activity, nothing happens.
        CompanyPropertyPhoto photo = inspection.getPropertyPhoto();
        if (photo == null) {
            return;
        }
        FragmentActivity it = getActivity();
        InspectionActivity activity = it instanceof InspectionActivity ? (InspectionActivity) it : null;
        if (activity != null) {
            activity.uploadCompanyPhoto(photo);
        }
    }

    @Override // app.inspection.infotab.LocationCallbacks
    public void onOpenAttachment(AttachmentW attachment) {
        Intrinsics.checkNotNullParameter(attachment, "attachment");
        // Attachment handling is left to InspectionActivity; other hosts ignore the click.
        FragmentActivity it = getActivity();
        InspectionActivity activity = it instanceof InspectionActivity ? (InspectionActivity) it : null;
        if (activity != null) {
            activity.handleAttachmentClick(attachment);
        }
    }

    @Override // app.routes2.RouteSelectListener
    public void onRouteSelected(RouteW route) {
        Intrinsics.checkNotNullParameter(route, "route");
        InspectionW inspection = (InspectionW) getViewModel().getInspectionData().getValue();
        if (inspection == null) {
            return;
        }
        // Adds this inspection to the chosen route as a one-item list, then rebinds so the view
        // reflects the change.
        route.addMissingInspections(CollectionsKt.listOf(inspection));
        InspectionInfoTab inspectionInfoTab = this.viewWrapper;
        if (inspectionInfoTab == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            inspectionInfoTab = null;
        }
        inspectionInfoTab.bindInspection(inspection);
    }

    public final void updateNoteIfAttached() {
        View view = getView();
        // Skips when there is no view, since the note text is read from the view wrapper.
        if (view == null) {
            return;
        }
        applyPropertyNote();
    }

    public final void refreshViewAfterUpdate() {
        InspectionW inspection = (InspectionW) getViewModel().getInspectionData().getValue();
        if (inspection == null) {
            return;
        }
        InspectionInfoTab inspectionInfoTab = this.viewWrapper;
        if (inspectionInfoTab == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            inspectionInfoTab = null;
        }
        inspectionInfoTab.bindInspection(inspection);
    }

    private final void applyPropertyNote() {
        InspectionInfoTab inspectionInfoTab = this.viewWrapper;
        if (inspectionInfoTab == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            inspectionInfoTab = null;
        }
        // A null note text leaves the stored note untouched; the view model also skips inspections
        // that cannot be edited.
        String it = inspectionInfoTab.getPropertyNoteText();
        if (it == null) {
            return;
        }
        getViewModel().updatePropertyNote(it);
    }

    /**
     * Writes the new coordinates into the loaded inspection and rebinds; navigate-to-coordinates
     * is then shown because coordinates now exist. Does nothing before the inspection loads.
     */
    private final void setCoordinates(double latitude, double longitude, InspectionW.LatLngSource source) {
        InspectionW it = (InspectionW) getViewModel().getInspectionData().getValue();
        if (it == null) {
            return;
        }
        it.setLatLng(latitude, longitude, source);
        InspectionInfoTab inspectionInfoTab = this.viewWrapper;
        if (inspectionInfoTab == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            inspectionInfoTab = null;
        }
        inspectionInfoTab.bindInspection(it);
        InspectionInfoTab inspectionInfoTab2 = this.viewWrapper;
        if (inspectionInfoTab2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            inspectionInfoTab2 = null;
        }
        inspectionInfoTab2.showNavigateToCoordinates();
    }

    @Override // app.inspection.infotab.Geocoder2
    public List<Address> geocode(String locationName, int maxResults) throws IOException {
        Intrinsics.checkNotNullParameter(locationName, "locationName");
        // Called from the view model's background thread, with a new Geocoder each time. If the
        // fragment is detached, requireContext throws IllegalStateException, which the view
        // model's catch absorbs like a failed lookup.
        Geocoder geocoder = new Geocoder(requireContext());
        return geocoder.getFromLocationName(locationName, maxResults);
    }

    private final RouteListFragment findRouteSelectorDialog() {
        FragmentManager it = FragmentExtensionsKt.getStore(this);
        Fragment fragment = null;
        // Returns null when there is no fragment manager or when the tag belongs to a fragment of
        // another type.
        Object found = it != null ? it.findFragmentByTag("RouteSelectorDialog") : null;
        if (found instanceof RouteListFragment) {
            fragment = (Fragment) found;
        }
        return (RouteListFragment) fragment;
    }
}
