/*
 * Shows a list of inspections as grouped markers on a map view. It also offers to list the
 * inspections that cannot be placed on the map. The view model supplies the data through two
 * LiveData streams. `drawMarkers` rebuilds `markerToInspectionGroup` from them, and the info
 * window, click and zoom logic all read that map. Every `mapView` lifecycle call is forwarded from
 * the matching fragment callback. Zooming waits for `onMapLoaded`, and drawing waits for
 * `onMapReady`, so nothing touches the map before it exists.
 */
package app.syretix

import android.content.res.Resources
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.binding.SyreTixFragmentBinding
import dialogs.UnmappedInspectionsDialog
import dialogs.UnmappedListener
import app.inspection.ui3.Titled
import app.listeners.InspectionsChangedListener
import app.photo.GridUtils
import app.util2.InspectionExtensionsKt
import app.util2.InspectionListKt
import app.util2.MapBoundsKt
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.galsabex.android.R
import com.galsabex.android.model.activerecord.InspectionW
import com.galsabex.android.activities.FunctionObserver

class SyreTixFragment : Fragment(), OnMapReadyCallback,
    OnMapLoadedCallback, OnInfoWindowClickListener, InfoWindowAdapter, Titled,
    UnmappedListener, InspectionsChangedListener {

    /**
     * Throws if the loader returns null; it is created on first use, which is in `onCreate`.
     */
    private val viewModel: SyreTixViewModel by lazy { ViewModelLoader(this).invoke()!! }
    /**
     * Set only by `onMapLoaded`; until then `zoomToMarkers` does nothing.
     */
    private var isStarted = false
    /**
     * Maps each drawn marker to all inspections that share its coordinates. It is rebuilt on every
     * `drawMarkers` call and emptied when the view is destroyed.
     */
    private val markerToInspectionGroup = hashMapOf<Marker, List<InspectionW>>()
    /**
     * Read only in `onCreate`, and only when the view model holds no inspections yet.
     */
    private val initialInspections: List<Long> by lazy { SavedInspectionIdsLoader(this).invoke()!! }
    private var googleMap: GoogleMap? = null
    private var binding: SyreTixFragmentBinding? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.saveState(outState)
        try {
            // The map view writes its own state into the same bundle after the view model has
            // written its state.
            binding().mapView.onSaveInstanceState(outState)
        } catch (e: NullPointerException) {
            // MapView.onSaveInstanceState() can throw here
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracking is started and stopped in step with resume and pause. `extendBoundsToLocation`
        // later asks the same loader for a location.
        viewModel.thumbnailLoader.startTracking()
        binding().mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewModel.thumbnailLoader.stopTracking()
        binding().mapView.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map view must receive `onCreate` before `getMapAsync`, and `onMapReady` arrives
        // later on this fragment.
        binding().mapView.onCreate(savedInstanceState)
        binding().mapView.getMapAsync(this)
    }

    override fun onMapLoaded() {
        // Fires once the map has rendered (the callback is registered in `setupMap`), which makes
        // zooming allowed from now on.
        isStarted = true
        zoomToMarkers()
    }

    override fun onInfoWindowClick(marker: Marker) {
        // Clicks on markers not in the map are ignored. A single inspection goes to
        // `onInspectionUpdated`, and a group goes to `onInspectionsRemoved`.
        val inspections = markerToInspectionGroup[marker] ?: return
        if (inspections.size == 1) {
            listener()?.onInspectionUpdated(inspections.first())
        } else {
            listener()?.onInspectionsRemoved(inspections)
        }
    }

    override fun onInspectionsChanged() = drawMarkers()

    override fun onUnmappedDialogDismiss(dialog: UnmappedInspectionsDialog) {}

    override fun onUnmappedDialogOk(dialog: UnmappedInspectionsDialog) = showUnmappedInspections()

    /**
     * Returning null keeps the default window frame, so `getInfoContents` supplies only the body.
     */
    override fun getInfoWindow(marker: Marker): View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // State is restored before the check so that a restored or retained list is not loaded a
        // second time.
        viewModel.restoreState(savedInstanceState)
        if (viewModel.inspectionsLiveData.value == null) {
            viewModel.loadInspections(initialInspections)
        }
        (findUnmappedDialog() as? UnmappedInspectionsDialog)?.setRef(this)
    }

    override fun getTitle() = "Inspections Map"

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.inspections_map_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        setupMap()
    }

    /**
     * Throws if called before `onCreateView` has assigned the binding.
     */
    private fun binding() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SyreTixFragmentBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        // Both observers are tied to the view lifecycle, so they are dropped with the view and
        // re-added when it is recreated.
        viewModel.inspectionsLiveData.observe(viewLifecycleOwner, FunctionObserver(InspectionsReceivedHandler(this)))
        viewModel.selectedLiveData.observe(viewLifecycleOwner, FunctionObserver(MenuRefreshHandler(this)))
        return binding?.root
    }

    override fun getInfoContents(marker: Marker): View? {
        val view = layoutInflater.inflate(R.layout.map_info_window, null)
        // A marker with no recorded group gets the empty inflated layout.
        val inspections = markerToInspectionGroup[marker] ?: return view
        val first = inspections.firstOrNull() ?: return view
        view.findViewById<TextView>(R.id.infoWindowAddress)!!.text = InspectionListKt.joinNotes(inspections)
        // The cancelled label stays visible only for a single cancelled inspection.
        if (!(inspections.size == 1 && first.isCancelled)) {
            view.findViewById<View>(R.id.infoWindowCancelled)!!.visibility = View.GONE
        }
        val dateField = view.findViewById<TextView>(R.id.infoWindowDateField)!!

        if (inspections.size == 1) {
            dateField.text = InspectionExtensionsKt.dateWindowText(first)
        } else {
            dateField.text = ""
        }

        // Only the first inspection is checked, so a group turns red if its first entry is
        // overdue, even though no date is shown.
        if (InspectionExtensionsKt.isOverdue(first)) {
            dateField.setTextColor(Color.RED)
        }
        return view
    }

    override fun onDestroyView() {
        // The map reference and the marker map are dropped with the view so that no stale `Marker`
        // key survives.
        binding().mapView.onDestroy()
        googleMap = null
        markerToInspectionGroup.clear()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding().mapView.onLowMemory()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.show_unmapped_inspections) {
            showUnmappedInspections()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
        binding().mapView.onStop()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val menuItem = menu.findItem(R.id.show_unmapped_inspections)
        // A null list counts as zero, which hides the item.
        menuItem.setVisible((viewModel.selectedLiveData.value?.size ?: 0) > 0)
    }

    override fun onStart() {
        super.onStart()
        binding().mapView.onStart()
    }

    private fun findUnmappedDialog() =
        childFragmentManager.findFragmentByTag("UnmappedInspectionsDialog")

    /**
     * Zooms to the markers on the map
     */
    private fun zoomToMarkers() {
        if (!isStarted) {
            return
        }

        // The set is empty until `drawMarkers` has run with data. In that case `zoomToMarkers`
        // returns early, and `builder.build()` in `extendBoundsToLocation` always has at least one
        // point.
        val markers = markerToInspectionGroup.keys

        if (markers.size == 0) {
            // no markers to zoom to
            return
        }

        val builder = LatLngBounds.Builder()
        markers.forEach { marker ->
            builder.include(marker.position)
        }

        extendBoundsToLocation(builder)

        // The bounds are expanded after the location is considered, and 40 dp of padding is added
        // in pixels when the camera moves.
        MapBoundsKt.expandBounds(builder)
        val bounds = builder.build()

        val padding = GridUtils.dpToPx(requireContext(), 40f)
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding))
    }

    /**
     * The current location is added only if it lies within 1.5 times the distance from the bounds'
     * centre to their north-east corner. For example, with the corner 1000 m away, a location 1400
     * m away is included, but one 1600 m away is not.
     */
    private fun extendBoundsToLocation(builder: LatLngBounds.Builder) {
        val location = viewModel.thumbnailLoader.getBestLocation() ?: return
        val bounds = builder.build()
        val center = bounds.center
        val results = FloatArray(1)
        val outerResults = FloatArray(1)
        val ne = bounds.northeast

        // Include the current location only if it is near the markers' bounds
        Location.distanceBetween(
            center.latitude,
            center.longitude,
            location.latitude,
            location.longitude,
            results
        )
        Location.distanceBetween(
            center.latitude,
            center.longitude,
            ne.latitude,
            ne.longitude,
            outerResults
        )
        if (results[0] < outerResults[0] * 1.5) {
            builder.include(LatLng(location.latitude, location.longitude))
        }
    }

    private fun drawMarkers() {
        val map = googleMap ?: return
        // Both the map and the marker map are cleared before the data check, so a missing list
        // leaves the map empty.
        map.clear()
        markerToInspectionGroup.clear()
        val inspections = viewModel.inspectionsLiveData.value ?: return
        // The setting further limits markers to inspections that are open or in follow-up.
        // Inspections without micro-coordinates are never drawn.
        val filtered = if (viewModel.settings.isMapShowingCompletableOnly) {
            inspections.filter { InspectionExtensionsKt.getMicroCoordinates(it) != null && InspectionExtensionsKt.isOpenOrFollowUp(it) }
        } else {
            inspections.filter { InspectionExtensionsKt.getMicroCoordinates(it) != null }
        }

        // Inspections with equal micro-coordinates share one group and one marker. The `return` in
        // the key selector exits `drawMarkers` itself, not just the lambda.
        val groups = filtered.groupByTo(HashMap()) { InspectionExtensionsKt.getMicroCoordinates(it) ?: return }

        groups.values.forEach { group ->
            val position = InspectionListKt.firstLatLng(group) ?: return@forEach
            val icon = MapMarkers.getMarkerIcon(group) ?: return@forEach
            val options = MarkerOptions()
                .position(position)
                .icon(icon)
            val marker = map.addMarker(options) ?: return@forEach
            markerToInspectionGroup[marker] = group
        }
    }

    private fun checkUnmappedInspections() {
        // The flag lives in the view model, so the dialog is offered at most once per view model.
        if (viewModel.hasReportedUnmappedInspections) {
            return
        }
        val unmapped = viewModel.selectedLiveData.value ?: return
        val size = unmapped.size
        if (size > 0) {
            // The flag is set before showing, so a failed show below is not retried.
            viewModel.hasReportedUnmappedInspections = true
            showUnmappedDialog(size)
        }
    }

    private fun showUnmappedDialog(size: Int) {
        val dialog = UnmappedInspectionsDialog.Companion.newInstance(size)
        dialog.setRef(this)
        // `show` can throw, for example after state has been saved; the failure is ignored.
        try {
            dialog.show(childFragmentManager, "UnmappedInspectionsDialog")
        } catch (ignored: Exception) {
        }
    }

    private fun showUnmappedInspections() {
        val unmapped = viewModel.selectedLiveData.value ?: return
        // Does nothing when the activity does not implement `SyreTixListener` or no unmapped list
        // exists.
        listener()?.onInspectionsLoaded(unmapped)
    }

    private fun setupMap() {
        val map = googleMap ?: return
        map.apply {
            uiSettings.isMyLocationButtonEnabled = true
            mapType = GoogleMap.MAP_TYPE_NORMAL

            try {
                // Throws `SecurityException` when location permission is missing; the map then
                // simply has no location layer.
                isMyLocationEnabled = true
            } catch (ignored: SecurityException) {
            }
            try {
                setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        requireContext(),
                        R.raw.map_style
                    )
                )
            } catch (ignored: Resources.NotFoundException) {
            }

            setOnInfoWindowClickListener(this@SyreTixFragment)
            setInfoWindowAdapter(this@SyreTixFragment)
            setOnMapLoadedCallback(this@SyreTixFragment)

            // Markers are drawn only once the listeners are set and `googleMap` is stored, since
            // `drawMarkers` returns early without a map.
            drawMarkers()
        }
    }

    private fun listener() = activity as? SyreTixListener

    /**
     * Static entry points that forward to the private drawing, zooming and unmapped-check methods.
     */
    companion object {
        @JvmStatic
        fun onInspectionsChanged(fragment: SyreTixFragment) = fragment.drawMarkers()

        @JvmStatic
        fun onMapBoundsReady(fragment: SyreTixFragment) = fragment.zoomToMarkers()

        @JvmStatic
        fun onUnmappedChanged(fragment: SyreTixFragment) = fragment.checkUnmappedInspections()
    }

}
