/*
 * Loads one inspection from the local database using the id extra and shows it as action-bar tabs.
 * Each tab's fragment is added to the shared container the first time its tab is selected, and
 * after that it is hidden and shown rather than recreated. On a fresh start a chain of prompts
 * runs: the mileage reminder, then the navigation offer, then the coordinates prompt. The results
 * of these dialogs come back through listener callbacks keyed by numeric action ids. Location
 * updates keep the inspection's closest captured location current. File downloads run through
 * DownloadViewModel, whose observed state drives the progress dialog, opening the file, error
 * dialogs, or a login flow that retries the request.
 */
package com.galsabex.android.activities

import app.analytics.AnalyticsLogger
import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import app.crew.ObviLixCrewFragment
import app.inspection.ui3.InspectionMessagesKt.timeOfDayWindowMessage
import app.camerainfo.CameraInfoFragment
import com.galsabex.android.R
import com.galsabex.android.model.activerecord.Account
import com.galsabex.android.model.activerecord.AttachmentW
import com.galsabex.android.model.activerecord.CompanyPropertyPhoto
import com.galsabex.android.model.activerecord.DBManager
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord
import com.galsabex.android.model.activerecord.ImageLabelW
import com.galsabex.android.model.activerecord.InspectionEvent
import com.galsabex.android.model.activerecord.InspectionW
import com.galsabex.android.networking.galsabex.responses.ServerResponse
import com.galsabex.android.screens.login.LoginActivity
import app.photo.AppUtils
import app.photo.GpsStatus
import app.photo.LocalDate2
import app.photo.LocationProvider
import app.photo.LocationStatusListener
import dialogs.AlertDialogFragment
import dialogs.AlertDialogListener
import dialogs.CoordinatesPromptDialog
import dialogs.CoordinatesPromptListener
import dialogs.FileDownloadDialog
import dialogs.LocationAccessDialog
import dialogs.LocationAccessListener
import app.media.viewmodel.AttachmentFileType
import app.media.viewmodel.CompanyPhotoFileType
import app.media.viewmodel.DownloadFileType
import app.media.viewmodel.DownloadState
import app.media.viewmodel.DownloadViewModel
import app.errors.CausedException
import app.errors.ConnectionException
import app.errors.InvalidValueException
import app.errors.AuthenticationException
import app.inspection.ui2.EventDetailFragment
import app.inspection.ui2.InspectionFragment
import app.inspection.ui2.InspectionEventListener
import inspection.ui.BaseFormFragment
import inspection.ui.InspectionFormFragment
import app.images.ImageCellCallbacks
import app.images.ImagesFragment
import app.inspection.infotab.LocationFragment
import mileage.MileageReminderDialog
import mileage.MileageReminderListener
import app.dordetec.MileageInputFragment
import app.inspection4.LabelSelectionFragment
import app.inspection4.LabelSelectionListener
import app.inspections.store.AppFileLocator
import app.inspections.store.AppPreferences
import app.inspection3.InspectionTab
import app.util2.ContextExtensionsKt.getAccount
import app.util2.LocationUtilsKt.distanceFeetTo

/**
 * Shows [InspectionW] details in tabs.
 */
class InspectionActivity : AppCompatActivity(),
        ActionBar.TabListener, AlertDialogListener, CoordinatesPromptListener, InspectionEventListener,
        FragmentManager.OnBackStackChangedListener, LocationStatusListener, MileageReminderListener,
        LocationAccessListener, ImageCellCallbacks, LabelSelectionListener {

    /**
     * Set only in onCreate. When it stays null the activity finishes before any setup, which is
     * why onCreate can use !! later on while callbacks use ?. instead.
     */
    private var inspection: InspectionW? = null
    private var actionBar: ActionBar? = null
    private var locationProvider: LocationProvider? = null
    /**
     * Saved and restored with the instance state, so once the user has accepted the location
     * explanation it is not shown again after recreation.
     */
    private var permissionRequested = false
    /**
     * Not saved with the instance state, so a mock location is logged at most once per activity
     * instance.
     */
    private var mockLocationWarned = false

    /**
     * Obtained through ViewModelProvider, so its state and fileType outlive configuration changes
     * and can still be read after recreation.
     */
    private val downloadViewModel by lazy {
        ViewModelProvider(this).get(DownloadViewModel::class.java)
    }

    /**
     * Receives each state from the observer registered at the end of onCreate. AUTHENTICATING and
     * DOWNLOADING both route to showAttachmentDownloadDialog, which checks the tag so that no
     * second dialog stacks up. An authentication error with the maintenance code only shows its
     * message. Any other authentication error starts the login flow, and a successful login there
     * resends the last request.
     */
    private fun handleDownloadState(state: DownloadState) {
        when (state) {
            DownloadState.AUTHENTICATING, DownloadState.DOWNLOADING -> {
                showAttachmentDownloadDialog()
            }
            DownloadState.COMPLETED -> {
                handleDownloadCompleted()
            }
            DownloadState.ERROR -> {
                dismissAttachmentDownloadDialog()
                val error = downloadViewModel.error
                if (error is AuthenticationException) {
                    if (error.response.errorCode === ServerResponse.ErrorCode.SERVER_MAINTENANCE) {
                        showMaintenanceError(error.response.message)
                    }
                    else {
                        startLoginFlow()
                    }
                }
                else {
                    showDownloadError(error)
                }
            }
            DownloadState.CANCELLED -> {
                dismissAttachmentDownloadDialog()
            }
        }
    }

    /**
     * A null fileType returns right after dismissing the dialog. Only the two handled types do
     * anything else. An attachment is opened, and a company photo refreshes the INFO tab fragment
     * if that fragment has been added.
     */
    private fun handleDownloadCompleted() {
        dismissAttachmentDownloadDialog()
        val downloadType = downloadViewModel.fileType ?: return
        if (downloadType is AttachmentFileType) {
            openAttachment(downloadType.attachment)
        } else if (downloadType is CompanyPhotoFileType) {
            findInfoFragment()?.refreshView()
        }
    }

    /**
     * Runs only when there is no saved state, so recreation does not prompt again. At most one
     * dialog opens per call: the mileage reminder takes priority, then the navigation offer, and
     * only when neither applies the coordinates prompt. When the navigation alert (action id 1) is
     * shown, the coordinates prompt is reached later through onAlertConfirm.
     */
    private fun showStartupDialogs() {
        // Clear the status indicating new inspection:
        inspection?.clearNew()

        // Check if we need to show Auto Mileage Tracking Reminder.
        val preferences = AppPreferences.Companion.getInstance(this) as AppPreferences
        val account = getAccount(this)
        if (account != null && account.shouldPromptMileageTracking()) {
            showMileageReminder()
            return
        }

        // Check if we need to show a Navigation prompt:
        if (preferences.isOfferNavigation) {
            val latitude = intentLatitude
            val longitude = intentLongitude
            // -1.0 is the default returned when an extra is missing. For example, if only the
            // latitude extra is present, the longitude reads as -1.0 and the navigation offer is
            // skipped.
            if (latitude != -1.0 && longitude != -1.0) {

                AlertDialogFragment.create(
                        "Navigation",
                        "Would you like driving directions?",
                        1,
                        null
                ).show(supportFragmentManager, "")

                return
            }
        }

        // Check if we need to show Coordinates Prompt.
        showCoordinatesPrompt()
    }

    private fun showCoordinatesPrompt() {

        val inspection = this.inspection
        // The flag is cleared both when this dialog is dismissed and after applyCurrentLocation
        // succeeds in getting a fix. Once cleared, later calls show nothing.
        if (inspection != null && inspection.promptUserForCoordinates) {
            val dialog = CoordinatesPromptDialog.create()
            // The dialog calls back through ref. After recreation, onCreate points ref at the new
            // activity by finding the dialog by its tag.
            dialog.ref = this
            dialog.show(supportFragmentManager, "CoordinatesPromptDialog")
        }
    }

    /**
     * Called from onResume. It resumes the tracking that onPause stopped when GPS is enabled.
     * Otherwise it shows the explanation dialog, but not when permission was already requested or
     * when that dialog is already in the fragment manager.
     */
    private fun restoreLocationTracking() {

        if (isLocationRunning()) {
            locationProvider?.startTracking()
        }
        else if (!permissionRequested && findLocationAccessDialog() == null){
            showLocationAccessDialog()
        }
    }

    fun setSelectedTab(tabTag: InspectionTab) {
        actionBar?.let { bar ->
           for (i in 0 until bar.tabCount) {
               // Compares against the InspectionTab stored as each tab's tag in onCreate. A tab
               // that was never added, such as EVENTS when hasForm is false, matches nothing, so
               // no selection happens.
               if (bar.getTabAt(i)?.tag === tabTag) {
                   bar.setSelectedNavigationItem(i)
                   break
               }
           }
        }
    }

    /**
     * Gate used by onTabSelected for the FORM tab. When it returns false the form fragment is
     * neither added nor shown. The time window is checked before the missing visit. Each failure
     * shows an alert whose dismissal moves to the tab where the user can resolve it.
     */
    private fun validateForm(): Boolean {

        // Verify whether Start Inspection is missing:
        val condition = inspection ?: return false

        if (condition.isOutsideTimeWindow) {
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setMessage(timeOfDayWindowMessage(condition))
                    .setPositiveButton("Ok") { dialog, _ -> dialog.cancel() }
                    .setOnDismissListener { setSelectedTab(InspectionTab.INFO) }
            dialogBuilder.create().show()
            return false
        }

        if (condition.isMissingVisit) {
            val dialogBuilder = AlertDialog.Builder(this)
            dialogBuilder.setMessage("You cannot complete this form until you have clicked Start Inspection on the Aspen tab.")
                    .setPositiveButton("Ok") { dialog, _ -> dialog.cancel() }
                    .setOnDismissListener { setSelectedTab(InspectionTab.ASPEN) }
            dialogBuilder.create().show()
            return false
        }

        return true
    }

    val currentLocation: Location?
        get() = locationProvider?.getBestLocation()

    /**
     * With no fix it shows a retry alert with action id 2, and onAlertAction calls this method
     * again for that id, so the user can keep retrying. With a fix it stores the coordinates
     * marked as GPS. If setLatLng throws, the prompt flag is still cleared and the INFO tab is
     * still refreshed.
     */
    private fun applyCurrentLocation() {
        val location = currentLocation
        if (location == null) {
            AlertDialogFragment
                    .create("GPS Not Available",
                            "Would you like to try again?",
                            2,
                            null)
                    .show(supportFragmentManager, "")
        } else {
            // Update the inspection:
            try {
                inspection?.setLatLng(
                        location.latitude,
                        location.longitude,
                        InspectionW.LatLngSource.GPS
                )
            } catch (ex: InvalidValueException) {
                // Ignored.
            }
            inspection?.promptUserForCoordinates = false

            // Refresh InfoFragment:
            val info = supportFragmentManager.findFragmentByTag("INFO") as LocationFragment
            info.refreshViewAfterUpdate()
        }
    }

    private fun showLocationAccessDialog() {
        val dialog = LocationAccessDialog()
        dialog.ref = this
        // This literal equals LOCATION_ACCESS_DIALOG_TAG, which is what lets
        // findLocationAccessDialog find the dialog.
        dialog.show(supportFragmentManager, "DeviceLocationAccessExplanationDialog")
    }

    private fun showMaintenanceError(errorText: String) {
        AppUtils.INSTANCE.showNotificationDialog(
                supportFragmentManager,
                "Server Maintenance",
                errorText)
    }

    private val attachmentDispatcher by lazy {
        // Created the first time sendDownloadRequest runs, then passed to the view model with
        // every request.
        InspectionPhotoUploaderFactory(this).b()
    }

    private fun dismissAttachmentDownloadDialog() {
        findAttachmentDownloadDialog()?.dismiss()
    }

    private fun findAttachmentDownloadDialog(): FileDownloadDialog? {
        // The safe cast yields null both when no fragment has the tag and when the fragment has
        // another type.
        return supportFragmentManager.findFragmentByTag(ATTACHMENT_DOWNLOADER_DIALOG_TAG) as? FileDownloadDialog
    }

    private fun findMileageReminderDialog(): MileageReminderDialog? {
        return supportFragmentManager.findFragmentByTag(MILEAGE_TRACKING_DIALOG_TAG) as? MileageReminderDialog
    }

    private fun findCoordinatesPromptDialog(): CoordinatesPromptDialog? {
        return supportFragmentManager.findFragmentByTag(COORDINATE_PROMPT_DIALOG_TAG) as? CoordinatesPromptDialog
    }

    private fun findLocationAccessDialog(): LocationAccessDialog? {
        return supportFragmentManager.findFragmentByTag(LOCATION_ACCESS_DIALOG_TAG) as? LocationAccessDialog
    }

    private fun requestAttachmentDownload(attachment: AttachmentW) {
        sendDownloadRequest(AttachmentFileType(attachment))
    }

    private fun showAttachmentDownloadDialog() {
        // The tag check keeps a single progress dialog open while the state moves from
        // AUTHENTICATING to DOWNLOADING.
        if (findAttachmentDownloadDialog() == null) {
            FileDownloadDialog().show(supportFragmentManager, ATTACHMENT_DOWNLOADER_DIALOG_TAG)
        }
    }

    private fun openAttachment(attachment: AttachmentW) {
        val authority = resources.getString(R.string.attachment_provider_authority)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("content://" + authority + "/" + attachment.id + "/" + attachment.fileName)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        try {
            this.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            AppUtils.INSTANCE.showNotificationDialog(supportFragmentManager,
                    "Unable To Open Attachment",
                    "You don't have any application that is able to open this file.")
        }
    }

    private fun sendDownloadRequest(fileType: DownloadFileType) {
        // The view model keeps fileType, which handleDownloadCompleted and the post-login retry
        // read back.
        downloadViewModel.startDownload(attachmentDispatcher, fileType)
    }

    private fun showDownloadError(error: Throwable?) {

        // The message is picked in this order: fixed text for connection failures, then the inner
        // error's message, then the message or toString. A null error or null text falls back to
        // "Unknown error."
        val errorText = when (error) {
            is ConnectionException -> "Unable to connect to server."
            is CausedException -> error.innerError.message
            else -> error?.message ?: error?.toString()
        }

        AppUtils.INSTANCE.showNotificationDialog(
                supportFragmentManager,
                "Attachment Download Error",
                errorText ?: "Unknown error.")
    }

    // Location

    private val intentLatitude: Double
        get() = intent.getDoubleExtra("com.galsabex.android.latitude", -1.0)

    private val intentLongitude: Double
        get() = intent.getDoubleExtra("com.galsabex.android.longitude", -1.0)

    /* Auto Mileage Tracking */
    private fun showMileageReminder() {
        // Prevents a second reminder, for example when one survived recreation.
        if (findMileageReminderDialog() != null) { return }

        val dialog = MileageReminderDialog.create()
        dialog.ref = this
        dialog.show(supportFragmentManager, MILEAGE_TRACKING_DIALOG_TAG)
    }

    override fun onShow() {
        val condition = inspection ?: return

        // Pushed onto the back stack by showFragment. onLabelSelected pops it again.
        showFragment(LabelSelectionFragment.FACTORY.newInstance(condition, null, null))
    }

    override fun onHide() {
        showFragment(CameraInfoFragment.Companion.createFragment())
    }

    override fun onEvent(event: InspectionEvent) {
        showFragment(EventDetailFragment.Companion.newInstance(event))
    }

    /**
     * The pop removes the label selection screen pushed by onShow. The label then goes to the
     * IMAGES tab fragment, and if that fragment is not found the label is dropped.
     */
    override fun onLabelSelected(label: ImageLabelW?, note: String?) {
        supportFragmentManager.popBackStack()
        val fragment = supportFragmentManager.findFragmentByTag("IMAGES") as? ImagesFragment ?: return
        fragment.applyLabel(label, note)
    }

    override fun onTabUnselected(tab: ActionBar.Tab, ft: FragmentTransaction) {
        /* Fragments for each tab page are added on demand (lazily).
        When a tab is left, its fragment is hidden. */

        val selectedTab = tab.tag as InspectionTab
        val manager = supportFragmentManager
        val fragment = manager.findFragmentByTag(selectedTab.name)

        // Save form when leaving the fragment:
        if (inspection?.localStatus != InspectionW.LocalStatus.UPLOADED) {
            if (fragment is LocationFragment) {
                (fragment as? LocationFragment)?.updateNoteIfAttached()
            }

            if (fragment is BaseFormFragment) {
                (fragment as? BaseFormFragment)?.refreshForm()
            }
        }

        fragment?.let { ft.hide(fragment) }
    }

    override fun onTabSelected(tab: ActionBar.Tab, ft: FragmentTransaction) {
        // Returns without touching the container when there is no inspection or when the FORM gate
        // fails.
        val condition = inspection ?: return
        val selectedTab = tab.tag as InspectionTab

        // Ensure form can be displayed:
        val isCheckFormPassed = when (selectedTab) {
            InspectionTab.FORM -> validateForm()
            else -> true
        }
        if (!isCheckFormPassed) { return }

        // Select or Add:
        val manager = supportFragmentManager
        // Fragments are tagged with the enum name. The first selection creates and adds the
        // fragment, and later selections show the hidden instance, so each tab keeps its state.
        var fragment = manager.findFragmentByTag(selectedTab.name)

        if (fragment == null) {

            // Covers all five tabs, and the fragments each receive the inspection except the form
            // fragment.
            fragment = when (selectedTab) {
                InspectionTab.INFO -> LocationFragment.FACTORY.newInstance(condition)
                InspectionTab.EVENTS -> InspectionFragment.Companion.newInstance(condition)
                InspectionTab.FORM -> InspectionFormFragment()
                InspectionTab.IMAGES -> ImagesFragment.Companion.newInstanceFor(condition)
                InspectionTab.ASPEN -> ObviLixCrewFragment.Companion.newInstance(condition)
            }

            ft.add(R.id.fragmentContainer, fragment, selectedTab.name)
        }
        else {
            ft.show(fragment)
        }
    }

    override fun onTabReselected(tab: ActionBar.Tab, ft: FragmentTransaction) {
        // required by interface
    }

    // Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // The steps run in order: load the inspection, reattach dialog refs, build the location
        // provider, then build the tabs. Dialogs and tab callbacks depend on inspection and
        // locationProvider already being set.
        super.onCreate(savedInstanceState)

        // Registered before any transaction, so every back stack change made by showFragment
        // updates the navigation mode.
        supportFragmentManager.addOnBackStackChangedListener(this)
        permissionRequested = savedInstanceState?.getBoolean("permissionRequested", false) ?: false

        // Obtain Inspection:
        if (intent.hasExtra(INSPECTION_ID)) {
            // The default of 0 is not used here, because hasExtra was checked first.
            val inspectionId = intent.getLongExtra(INSPECTION_ID, 0)

            val connection = DBManager.openConnectionWithDefault(DBManager.INSTANCE, this, null, 2, null)
            val dao = DaoProviderActiveRecord(connection)
            inspection = InspectionW.findById(inspectionId, dao, AppFileLocator(this))
        }

        // Validate Inspection was obtained:
        if (inspection == null) {
            finish()
            return
        }

        // Reset the reference to the activity in case it was destroyed:
        findCoordinatesPromptDialog()?.ref = this
        findMileageReminderDialog()?.ref = this
        findLocationAccessDialog()?.ref = this

        // Subscribe to Location:
        with(LocationProvider(this,
                900,
                500)) {
            // The provider only observes here. Tracking starts in onResume through
            // restoreLocationTracking. The constructor numbers are passed as given.
            locationProvider = this
            addObserver(this@InspectionActivity)
        }

        // Prepare UI:
        setContentView(R.layout.inspection_activity)

        actionBar = supportActionBar
        actionBar?.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        title = inspection!!.formattedAddress

        // Add tabs:

        val tabs = ArrayList<InspectionTab>().apply {
            add(InspectionTab.INFO)
            // EVENTS depends on hasForm and ASPEN on isObviLix, so tab positions shift between
            // inspections.
            if (inspection!!.hasForm) add(InspectionTab.EVENTS)
            add(InspectionTab.FORM)
            add(InspectionTab.IMAGES)

            if (inspection!!.isObviLix) {
                add(InspectionTab.ASPEN)
            }
        }

        actionBar?.let { bar ->
            tabs.forEach {
                // The first tab added becomes selected, which runs onTabSelected and adds that
                // tab's fragment.
                val tab = bar.newTab()
                tab.setTag(it) // Work like a Tag for the view
                tab.setText(it.label)
                tab.setTabListener(this)
                bar.addTab(tab)
            }
        }

        // Show data:
        if (savedInstanceState != null) {
            // The saved value is a position in the tab list, not a InspectionTab. It only points at the
            // same tab because the list is rebuilt from the same inspection, where EVENTS and
            // ASPEN depend on hasForm and isObviLix.
            val lastSelectedTabIndex = savedInstanceState.getInt("selectedTab", 0)

            // Restored tab fragments come back from the manager, so every one except the saved
            // position is hidden in one commit.
            with(supportFragmentManager) {
                // Hide the fragments of the unselected tabs
                val ft = beginTransaction()
                for (i in tabs.indices) {
                    val currentFragment = findFragmentByTag(tabs[i].name)

                    if (currentFragment != null && i != lastSelectedTabIndex) {
                        ft.hide(currentFragment)
                    }
                }
                ft.commit()
            }

            actionBar?.let { bar ->
                if ((0 until bar.tabCount).contains(lastSelectedTabIndex)) {
                    bar.setSelectedNavigationItem(lastSelectedTabIndex)
                }
            }

        } // Startup flow
        else {
            showStartupDialogs()
        }

        // Bound to this activity's lifecycle. A new observer after recreation receives the latest
        // state again.
        downloadViewModel.stateData.observe(this) { handleDownloadState(it) }
    }

    override fun onResume() {
        super.onResume()
        restoreLocationTracking()
    }

    override fun onPause() {
        super.onPause()

        // Stopped here and restarted in onResume, so tracking runs only while the activity is in
        // the foreground.
        locationProvider?.stopTracking()

        // Same save rule as onTabUnselected, applied only to whichever of the two fragments is
        // visible.
        if (inspection?.localStatus != InspectionW.LocalStatus.UPLOADED) {
            findInfoFragment()?.let { if (it.isVisible) it.updateNoteIfAttached() }
            findFormFragment()?.let { if (it.isVisible) it.refreshForm() }
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putBoolean("permissionRequested", permissionRequested)

        actionBar?.let { bar ->
            val currentSelectedTabIndex = bar.selectedNavigationIndex
            // -1 means no tab is selected. The key is then left out and onCreate falls back to 0.
            if (currentSelectedTabIndex != -1) {
                savedInstanceState.putInt("selectedTab", currentSelectedTabIndex)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up acts like back: it pops a detail screen if one is on the back stack and
                // otherwise leaves the activity.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackStackChanged() {
        // Detail screens pushed by showFragment switch to standard navigation, which hides the
        // tabs. Anything else restores tab navigation.
        when(topVisibleFragment()) {
            is EventDetailFragment,
            is LabelSelectionFragment,
            is CameraInfoFragment,
            is MileageInputFragment -> {
                actionBar?.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD)
            }
            else -> {
                actionBar?.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS)
            }
        }
    }

    private fun topVisibleFragment(): Fragment? {
        val stack = supportFragmentManager.fragments
        // Walks the fragment list from its end, skips hidden tab fragments, and returns the last
        // visible one, or null.
        val reversePrev = stack.listIterator(stack.size)
        while (reversePrev.hasPrevious()) {
            val v = reversePrev.previous()
            if (v.isHidden) continue
            return v
        }

        return null
    }

    // UI

    fun showFragment(fragment: Fragment, tag: String? = null) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // replace removes the fragments in the container, including the tab fragments, and popping
        // the back stack entry restores them. With the default null tag, the new fragment has no
        // tag.
        ft.replace(R.id.fragmentContainer, fragment, tag)
        ft.addToBackStack(tag)
        ft.commit()
    }

    fun getInspection(): InspectionW? {
        return inspection
    }

    override fun onAlertAction(dialogFragment: AlertDialogFragment) {
        // A null result does nothing. Id 1 comes from the navigation alert and opens a map at the
        // intent coordinates. Id 2 comes from the GPS retry alert.
        val actionId = dialogFragment.result ?: return
        when (actionId) {
            1 -> {
                AppUtils.INSTANCE.openMapAt(
                        this,
                        intentLatitude,
                        intentLongitude,
                        inspection?.formattedAddress)
            }
            2 -> applyCurrentLocation()
        }
    }

    override fun onAlertConfirm(dialogFragment: AlertDialogFragment) {
        // Id 1 is the navigation alert, and this path continues the startup chain to the
        // coordinates prompt.
        val actionId = dialogFragment.result ?: return
        when (actionId) {
            1 -> {
                showCoordinatesPrompt()
            }
        }
    }

    // CoordinatesPromptDialog

    override fun onCoordinatesPromptCancelled(dialog: CoordinatesPromptDialog) {
    }

    override fun onCoordinatesPromptDismissed(dialog: CoordinatesPromptDialog) {
        // Disable coordinates prompt from further use:
        inspection?.promptUserForCoordinates = false
    }

    override fun onUseCurrentLocation(dialog: CoordinatesPromptDialog) {
        applyCurrentLocation()
    }

    // MileageReminderListener

    override fun onAddMileage() {
        // Opens for today's date. MileageInputFragment is one of the screens for which
        // onBackStackChanged hides the tabs.
        showFragment(MileageInputFragment.Companion.newInstance(LocalDate2.Companion.today()))
    }

    // LocationStatusListener

    private fun updateBestLocation(newLocation: Location) {
        // Keeps the captured fix that is closest to the expected location. Fixes with accuracy
        // above 50 meters are ignored. The first accurate fix is always stored. For example, with
        // a stored fix 300 ft away, a new fix at 120 ft replaces it while one at 400 ft is
        // dropped. The form's geo fields refresh only on replacement.
        val condition = inspection ?: return

        // Ensure Inspection has a Geo-Location
        val inspectionLocation = condition.clientExpectedLocation ?: return

        // Ignore inaccurate location
        if (newLocation.accuracy > 50) {
            return
        }

        var bestCandidateLocation: Location? = newLocation

        condition.closestCapturedLocation?.let { bestCurrentLocation ->
            val bestCurrentDistance = distanceFeetTo(bestCurrentLocation, inspectionLocation)
            val newCurrentDistance = distanceFeetTo(newLocation, inspectionLocation)

            bestCandidateLocation = if (newCurrentDistance < bestCurrentDistance) newLocation else null
        }

        bestCandidateLocation?.let { newBestLocation ->
            condition.closestCapturedLocation = newBestLocation

            // Refresh form, if present:
            findFormFragment()?.updateGeoFields()
        }
    }

    override fun onLocationChanged(location: Location?) {
        if (location == null) return

        // The mock check needs the inspection for its ids, but updateBestLocation runs in every
        // case, and that method also returns early without an inspection.
        inspection?.let { condition ->

            if (location.isFromMockProvider && !mockLocationWarned) {
                mockLocationWarned = true
                AnalyticsLogger().logMockLocationDetected(
                        this,
                        location,
                        condition.inspectorUserId,
                        condition.inspectionId)
            }
        }

        updateBestLocation(location)
    }

    override fun onGpsStatusChanged(locationStatus: GpsStatus) {
    }

    // LocationAccessListener

    override fun onLocationAccessAccepted(dialog: LocationAccessDialog) {
        // Set before requesting, so the onResume after the system permission dialog does not show
        // the explanation again.
        permissionRequested = true

        // Request code 3 is the one onRequestPermissionsResult matches.
        ActivityCompat.requestPermissions(this,
                arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION),
                3)
    }

    // UI convenience

    private fun findFormFragment(): InspectionFormFragment? {
        // "FORM" equals InspectionTab.FORM.name, the tag onTabSelected uses.
        return supportFragmentManager.findFragmentByTag("FORM") as? InspectionFormFragment
    }

    private fun findInfoFragment(): LocationFragment? {
        return supportFragmentManager.findFragmentByTag("INFO") as? LocationFragment
    }

    fun isLocationRunning(): Boolean {
        // Reports whether the provider has GPS enabled, not whether tracking is running. It is
        // false when there is no provider.
        return locationProvider?.isGpsEnabled() ?: false
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>,
                                            grantResults: IntArray) {
        when (requestCode) {
            // The grant results are not inspected. Tracking starts whenever GPS is enabled.
            3 -> {
                // Start location tracking only if it was enabled:
                locationProvider?.let {
                    if (it.isGpsEnabled()) {
                        it.startTracking()
                    }
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /* Events */

    fun refreshFormFragment() {
        (supportFragmentManager.findFragmentByTag("FORM") as? BaseFormFragment)?.bindFormContent()
    }

    fun uploadCompanyPhoto(companyPropertyPhoto: CompanyPropertyPhoto) {
        // Shares the download path with attachments. On completion, handleDownloadCompleted
        // refreshes the INFO tab.
        sendDownloadRequest(CompanyPhotoFileType(companyPropertyPhoto))
    }

    fun handleAttachmentClick(attachment: AttachmentW) {
        // A missing file is downloaded first, and handleDownloadCompleted opens it once the
        // download finishes.
        if ( attachment.isFileMissing) {
            requestAttachmentDownload(attachment)
        }
        else {
            openAttachment(attachment)
        }
    }

    companion object {
        /**
         * Extra key that onCreate reads the inspection id from.
         */
        private const val INSPECTION_ID = "com.galsabex.android.inspection_id"
        private const val ATTACHMENT_DOWNLOADER_DIALOG_TAG = "AttachmentDownloadDialog"
        private const val COORDINATE_PROMPT_DIALOG_TAG = "CoordinatesPromptDialog"
        private const val LOCATION_ACCESS_DIALOG_TAG = "DeviceLocationAccessExplanationDialog"
        private const val MILEAGE_TRACKING_DIALOG_TAG = "MileageTrackingReminderDialog"
    }

    /**
     * Registered as a property initializer, before the activity starts, as the Activity Result API
     * requires. Only RESULT_OK resends the last file type. Other results leave the download where
     * it stopped.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val lastFileType = downloadViewModel.fileType
            if (lastFileType != null) {
                sendDownloadRequest(lastFileType)
            }
        }
    }

    private fun startLoginFlow() {
        // Returns silently when there is no current account, so no login screen opens.
        val account = Account.Companion.findCurrentAccount(DaoProviderActiveRecord(DBManager.openConnectionWithDefault(DBManager.INSTANCE, this, null, 2, null)),
                AppFileLocator(this)) ?: return

        val intent = LoginActivity.Companion.createIntent(
                this,
                account.userName,
                false,
                true,
                false,
                false)

        activityLauncher.launch(intent)
    }

    fun finishWithResult() {
        // RESULT_FIRST_USER is handed back to the caller as the result code before finishing.
        setResult(Activity.RESULT_FIRST_USER)
        finish()
    }

    fun showInfoAlert(infoAlert: String) {
        AppUtils.INSTANCE.showNotificationDialog(supportFragmentManager, "Alert", infoAlert)
    }

}
