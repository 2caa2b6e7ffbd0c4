/*
 * Shows a route's inspections on a Google map or as a list, and lets the user toggle which ones to
 * add before going back. onCreateView builds the view wrapper and binds view model LiveData to
 * handlers, and each lifecycle callback is passed on to the MapView. When the map is ready,
 * setUpMap installs callbacks and adds one marker per coordinate group, and onMapLoaded then fits
 * the camera to those markers. markerToInspectionGroup is the shared state: addInspectionMarkers
 * rebuilds it, zoomToMarkers and getInfoContents read it, and onDestroyView clears it.
 */
package app.inspections

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.inspection.ui3.Titled
import app.syretix.InspectionGroupKey
import app.photo.GridUtils
import app.util2.FragmentExtensionsKt
import app.util2.InspectionExtensionsKt
import app.util2.InspectionListKt
import app.util2.MapBoundsKt
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.galsabex.android.R
import com.galsabex.android.model.activerecord.InspectionW

class SyreTixFragment :
	Fragment(),
	OnMapReadyCallback,
	GoogleMap.OnMapLoadedCallback,
	GoogleMap.InfoWindowAdapter,
	RouteMapActionListener,
	Titled {

	/**
	 * Static accessors that give outside code the private fields and the marker and zoom routines.
	 */
	companion object {
		@JvmStatic
		fun getViewWrapper(fragment: SyreTixFragment) = fragment.viewWrapper

		@JvmStatic
		fun getMapViewModel(fragment: SyreTixFragment) = fragment.mapViewModel

		@JvmStatic
		fun getBoundaryViewModel(fragment: SyreTixFragment) = fragment.boundaryViewModel

		@JvmStatic
		fun getMarkerToInspectionGroup(fragment: SyreTixFragment) = fragment.markerToInspectionGroup

		@JvmStatic
		fun refreshMarkers(fragment: SyreTixFragment) = fragment.addInspectionMarkers()

		@JvmStatic
		fun zoomToAllMarkers(fragment: SyreTixFragment) = fragment.zoomToMarkers()
	}

	override fun getTitle(): String = getString(R.string.route_map_default_title)

	// Route ID from arguments
	private val routeId: Long by lazy {
		RouteIdProvider(this).create()
	}

	/**
	 * Assigned in onCreateView; the lifecycle overrides that touch mapView assume it has been set.
	 */
	private lateinit var viewWrapper: RouteMapView

	// Factory for the map view model
	private val boundaryViewModel: RouteMapViewModelFactory by lazy {
		ViewModelFactoryProvider(this).create()
	}

	/**
	 * Built lazily, first used by loadState in onCreate.
	 */
	private val mapViewModel: InspectionsToRouteSelectionViewModel by lazy {
		RouteMapViewModelProvider(this).create()
	}

	/**
	 * Map of markers to the inspections shown at their position.
	 */
	private val markerToInspectionGroup = HashMap<Marker, List<InspectionW>>()

	override fun onBoundaryStart() {
		mapViewModel.setDisplayMode(ViewMode.BOUNDARY_DRAWING)
	}

	override fun onBoundaryCancel() {
		mapViewModel.setDisplayMode(ViewMode.MAP)
	}

	/**
	 * Commits the selection, then leaves the screen; if getStore returns null, nothing is popped.
	 */
	override fun onAddInspections() {
		mapViewModel.refreshSelection()
		FragmentExtensionsKt.getStore(this)?.popBackStack()
	}

	// Fit the camera to all markers
	override fun onMapLoaded() {
		zoomToMarkers()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mapViewModel.loadState(routeId, savedInstanceState)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		mapViewModel.saveState(outState)

		// The map view may not be available yet
		try {
			viewWrapper.mapView.onSaveInstanceState(outState)
		} catch (_: NullPointerException) {
		}
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.inspections_to_map_selection_menu, menu)
		super.onCreateOptionsMenu(menu, inflater)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			R.id.map -> {
				mapViewModel.setDisplayMode(ViewMode.MAP)
				true
			}

			R.id.inspectionList -> {
				mapViewModel.setDisplayMode(ViewMode.LIST)
				true
			}

			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {

		viewWrapper = RouteMapView(inflater, container, mapViewModel)

		viewWrapper.register(this)

		// Observers are bound to viewLifecycleOwner, so they stop with the view and are registered
		// again on the next onCreateView.
		mapViewModel.displayMode.observe(viewLifecycleOwner, ModeChangeHandler(this)::invoke)

		mapViewModel.inspections.observe(viewLifecycleOwner, InspectionListChangeHandler(this)::invoke)

		mapViewModel.highlightedInspections.observe(viewLifecycleOwner, ReloadFlagHandler(this)::invoke)

		mapViewModel.selectedCount.observe(viewLifecycleOwner, AddCountHandler(this)::invoke)

		mapViewModel.mapPoints.observe(viewLifecycleOwner, PolylineHandler(this)::invoke)

		// Needed for onCreateOptionsMenu and onPrepareOptionsMenu to be called.
		setHasOptionsMenu(true)

		return viewWrapper.rootView
	}

	override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
		super.onViewCreated(rootView, savedInstanceState)
		// MapView must get onCreate before getMapAsync; onMapReady arrives later, asynchronously.
		viewWrapper.mapView.onCreate(savedInstanceState)
		viewWrapper.mapView.getMapAsync(this)
	}

	override fun onResume() {
		super.onResume()
		viewWrapper.mapView.onResume()
	}

	override fun onPause() {
		super.onPause()
		viewWrapper.mapView.onPause()
	}

	override fun onMapReady(map: GoogleMap) {
		// setUpMap and addInspectionMarkers read the map from the wrapper, so it is stored first.
		viewWrapper.map = map
		setUpMap()
	}

	override fun onDestroyView() {
		viewWrapper.mapView.onDestroy()

		// With the map nulled, addInspectionMarkers and setUpMap return early once the view is
		// gone, and clearing the marker map drops markers of the destroyed map.
		viewWrapper.map = null

		markerToInspectionGroup.clear()
		super.onDestroyView()
	}

	override fun onLowMemory() {
		super.onLowMemory()
		viewWrapper.mapView.onLowMemory()
	}

	override fun onPrepareOptionsMenu(menu: Menu) {
		super.onPrepareOptionsMenu(menu)
		// Only the switch to the other mode is shown: in LIST the map item is visible, in MAP the
		// list item; for any other mode or a null value both are hidden.
		menu.findItem(R.id.map)?.isVisible =
			mapViewModel.displayMode.value == ViewMode.LIST
		menu.findItem(R.id.inspectionList)?.isVisible =
			mapViewModel.displayMode.value == ViewMode.MAP
	}

	override fun onStart() {
		super.onStart()
		viewWrapper.mapView.onStart()
	}

	override fun onStop() {
		super.onStop()
		viewWrapper.mapView.onStop()
	}

	// Actions
	override fun onInspectionChanged(inspection: InspectionW) {
		mapViewModel.toggleSelection(inspection)
	}

	/**
	 * Add inspection markers to the map.
	 */
	private fun addInspectionMarkers() {
		// GoogleMap.clear removes all markers and overlays, so the marker map is emptied as well
		// to stay in step.
		val map = viewWrapper.map ?: return
		map.clear()

		markerToInspectionGroup.clear()

		// If no inspections have been posted yet, the map stays empty.
		val mcList = mapViewModel.inspections.value ?: return

		// Only inspections with micro coordinates can be placed.
		val inspections = mcList.filter { InspectionExtensionsKt.getMicroCoordinates(it) != null }

		// Group by coordinates
		val coordinatesToInspectionGroupMap = HashMap<InspectionGroupKey, MutableList<InspectionW>>()
		for (inspection in inspections) {
			val coordinates = InspectionExtensionsKt.getMicroCoordinates(inspection) ?: return
			// Inspections with equal keys share one list, so three inspections at the same key
			// give one group and one marker.
			val list = coordinatesToInspectionGroupMap.getOrElse(coordinates) { mutableListOf() }
			list.add(inspection)
			coordinatesToInspectionGroupMap[coordinates] = list
		}

		// Create markers
		for (inspectionGroup in coordinatesToInspectionGroupMap.values) {
			// A group without a first position or an icon gets no marker and stays out of the
			// marker map.
			val latLng = InspectionListKt.firstLatLng(inspectionGroup) ?: continue
			val markerIcon = MarkerIconUtils.markerForInspections(inspectionGroup) ?: continue
			val markerOptions = MarkerOptions()
				.position(latLng)
				.icon(markerIcon)
			val marker = map.addMarker(markerOptions) ?: continue

			// Recorded so the info window and the zoom can find the group behind a marker.
			markerToInspectionGroup[marker] = inspectionGroup
		}
	}

	/**
	 * Set up map with callbacks and add location markers.
	 */
	private fun setUpMap() {
		val map = viewWrapper.map ?: return
		// The loaded callback fits the camera, and the adapter makes the map ask this fragment for
		// info window content.
		map.setOnMapLoadedCallback(this)
		map.setInfoWindowAdapter(this)

		// Report the visible region to the view model when the camera changes
		map.setOnCameraIdleListener {
			// Runs after each camera move settles, sending the current visible region.
			val region = map.projection.visibleRegion
			mapViewModel.onVisibleRegionChanged(region)
		}

		map.uiSettings.isMyLocationButtonEnabled = true

		map.mapType = GoogleMap.MAP_TYPE_NORMAL
		try {
			// Throws SecurityException without location permission; the map then works without the
			// my-location layer.
			map.isMyLocationEnabled = true
		} catch (_: SecurityException) {
		}
		try {
			// If the style resource is missing, the default map style stays.
			val mapStyleOptions = MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style)
			map.setMapStyle(mapStyleOptions)
		} catch (_: Resources.NotFoundException) {
		}

		// Covers inspections that were posted before the map was ready.
		addInspectionMarkers()
	}

	private fun zoomToMarkers() {
		val markerSet = markerToInspectionGroup.keys
		// LatLngBounds.Builder.build throws when no point was included, so an empty marker set
		// returns here.
		if (markerSet.size == 0) {
			return
		}

		val boundsBuilder = LatLngBounds.Builder()
		for (marker in markerSet)
			boundsBuilder.include(marker.position)

		MapBoundsKt.expandBounds(boundsBuilder)
		val bounds = boundsBuilder.build()
		val context = requireContext()
		val offset = 40f
		// 40 dp of padding, converted to pixels for newLatLngBounds.
		val padding = GridUtils.dpToPx(context, offset)

		viewWrapper.map?.moveCamera(
			CameraUpdateFactory.newLatLngBounds(bounds, padding)
		)
	}

	/**
	 * No custom info window frame.
	 *
	 * @param marker the marker
	 * @return always null
	 */
	override fun getInfoWindow(marker: Marker): View? {
		// Returning null keeps the default frame and makes the map call getInfoContents.
		return null
	}

	/**
	 * Builds the info window view for the inspections at the marker.
	 *
	 * @param marker the marker to show inspections for
	 * @return the view to show on tap
	 */
	override fun getInfoContents(marker: Marker): View {
		val infoView = layoutInflater.inflate(R.layout.map_info_window, null)

		// A marker with no group, or an empty group, gets the inflated layout unchanged.
		val inspections = markerToInspectionGroup[marker] ?: return infoView
		val inspection = inspections.firstOrNull() ?: return infoView

		val addressView = infoView.findViewById<TextView>(R.id.infoWindowAddress)!!
		addressView.text = InspectionListKt.joinNotes(inspections)
		// The cancelled label stays visible only for a single cancelled inspection and is hidden
		// in all other cases.
		if (!(inspections.size == 1 && inspection.isCancelled))
			infoView.findViewById<View>(R.id.infoWindowCancelled)!!.visibility = View.GONE

		val dateView = infoView.findViewById<TextView>(R.id.infoWindowDateField)!!
		// Grouped markers get a blank date, because one date cannot stand for several inspections.
		if (inspections.size == 1) {
			val dateFieldText = InspectionExtensionsKt.dateWindowText(inspection)
			dateView.text = dateFieldText
		} else {
			dateView.text = ""
		}
		// Overdue colouring follows the first inspection of the group.
		if (InspectionExtensionsKt.isOverdue(inspection)) {
			dateView.setTextColor(Color.RED)
		}

		return infoView
	}
}
