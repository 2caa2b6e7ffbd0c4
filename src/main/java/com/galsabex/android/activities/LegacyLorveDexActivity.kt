/*
 * Runs a full-screen photo capture screen for one inspection on the legacy android.hardware.Camera
 * API, saving each shot as a labeled image of that inspection. onCreate loads the inspection, its
 * labels and the missing-label ids from the intent; onResume opens the camera and builds the
 * layout, and onPause releases it. A shutter press or camera key passes takePicture's orientation
 * and GPS checks and sets the JPEG rotation. focusAndCapture then autofocuses and captures, and
 * pictureCallback saves the bytes, queues a crop task and resumes the preview. setState steps
 * through FOCUSING, CAPTURING, PROCESSING, RESETTING and READY, toggling controls and stamping
 * timings, while the nested Preview shares the activity's lock for camera calls.
 */
package com.galsabex.android.activities

import app.analytics.AnalyticsLogger
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.hardware.Camera
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.OrientationEventListener
import android.view.SurfaceHolder
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ListView
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.galsabex.android.R
import app.labels.LabelSelectorAdapter
import com.galsabex.android.model.activerecord.DBManager
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord
import com.galsabex.android.model.activerecord.ImageLabelW
import com.galsabex.android.model.activerecord.InspectionImageW
import com.galsabex.android.model.activerecord.InspectionW
import app.inspection3.ExifFlash
import app.photo.AppUtils
import app.photo.AspectRatio
import app.photo.CaptureTimings
import app.photo.LocationProvider
import app.photo.PhotoCropTask
import app.photo.OrientationKt.orientationName
import app.inspections.store.AppFileLocator
import app.inspections.store.AppPreferences
import app.inspections.store.Orientation
import app.util2.DrawableExtensionsKt
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max

class LegacyLorveDexActivity : AppCompatActivity() {
    private var preview: Preview? = null
    private var labelSelectorListView: ListView? = null
    private var zoomSlider: SeekBar? = null
    private var flashSpinner: Spinner? = null
    private var orientationWarningLabel: TextView? = null
    /**
     * Readable from outside but only set here; it is null before openCamera succeeds and after
     * onPause, and the methods below check it for null before using it.
     */
    var camera: Camera? = null
        private set
    private var inspection: InspectionW? = null
    /**
     * The private "camera" preferences file, set in onCreate; it keeps the flash spinner index
     * under "flash_mode" and the chosen label under "camera_image_label_id".
     */
    var prefs: SharedPreferences? = null
        private set
    /**
     * Public and writable so other classes can set it; within this class it is only read by
     * resumePreview, which compares it with "off".
     */
    var flashMode: String? = ""
    /**
     * Degrees passed to Camera.setDisplayOrientation, set by applyDisplayOrientation; takePicture
     * builds the JPEG rotation from it and Preview.onLayout swaps the preview's sides when it is
     * 90 or 270.
     */
    private var displayRotation: Int? = null
    /**
     * Latest device orientation passed to setOrientationValue; null counts as allowed in
     * isOrientationAllowed and as 0 in the JPEG rotation.
     */
    var orientation: Int? = null
        private set
    /**
     * Label id applied to the next photo; 0 is the no-label choice that configureCamera falls back
     * to, and the value is mirrored in prefs.
     */
    private var labelId = 0
    private var orientationListener: OrientationEventListener? = null
    /**
     * Ids from the intent extra; LabelSelectorAdapter receives this set and each saved photo
     * removes its label id from it.
     */
    private var missingLabelIds: MutableSet<Int>? = null
    /**
     * Null until onResume's first setState(READY); key handling, the shutter and the Done button
     * all gate on it.
     */
    private var state: CaptureState? = null
    private var locationProvider: LocationProvider? = null
    /**
     * Fix taken in takePicture and read later by pictureCallback, so each photo uses the location
     * found when the shot was requested.
     */
    private var location: Location? = null
    /**
     * One worker thread, so crop tasks run one at a time in the order photos were taken; onDestroy
     * shuts it down.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(1)
    private val settings: AppPreferences by lazy { AppPreferences.Companion.getInstance(this) as AppPreferences }
    private val analyticsLogger = AnalyticsLogger()
    /**
     * Replaced with a fresh instance on every FOCUSING state, so each capture's marks start clean;
     * PhotoCropTask receives the instance current at save time.
     */
    private var captureTimer = CaptureTimings()

    /**
     * Maps the display's Surface rotation constant to degrees, e.g. ROTATION_270 gives 270; any
     * other value gives 0.
     */
    private fun displayRotationDegrees(): Int = when (windowManager.defaultDisplay.rotation) {
        Surface.ROTATION_90 -> 90
        Surface.ROTATION_180 -> 180
        Surface.ROTATION_270 -> 270
        else -> 0
    }

    /**
     * Uses the first back-facing camera's sensor orientation minus the display rotation, kept in
     * 0..359. Example: sensor 90 on an unrotated display gives 90; with the display at 90 it gives
     * 0; at 270 it gives (90 - 270 + 360) % 360 = 180. With no back camera the display rotation
     * alone is returned.
     */
    private fun cameraDisplayRotationDegrees(): Int {
        val info = Camera.CameraInfo()
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return (info.orientation - displayRotationDegrees() + 360) % 360
            }
        }
        return displayRotationDegrees()
    }

    /**
     * The !! lookups need the layout from setupLayout to be set, so this and enableControls only
     * work after setContentView has run.
     */
    private fun disableControls() {
        findViewById<View>(R.id.shutterButton)!!.isEnabled = false
        findViewById<View>(R.id.doneButton)!!.isEnabled = false
        findViewById<View>(R.id.flashSpinner)!!.isEnabled = false
        findViewById<View>(R.id.imageLabelName)!!.isEnabled = false
        findViewById<View>(R.id.zoomSlider)!!.isEnabled = false
    }

    private fun enableControls() {
        findViewById<View>(R.id.shutterButton)!!.isEnabled = true
        findViewById<View>(R.id.doneButton)!!.isEnabled = true
        findViewById<View>(R.id.flashSpinner)!!.isEnabled = true
        findViewById<View>(R.id.imageLabelName)!!.isEnabled = true
        findViewById<View>(R.id.zoomSlider)!!.isEnabled = true
    }

    /**
     * Starts autofocus with auto-exposure locked, and in the focus callback unlocks exposure and
     * then either captures (takePicture = true) or returns to READY. Any RuntimeException from
     * starting focus or capture resets the state to READY so the controls come back.
     */
    private fun focusAndCapture(takePicture: Boolean) {
        val camera = this.camera ?: return
        // A second request while focusing cancels the pending focus first, so the new callback
        // replaces the old one.
        if (state == CaptureState.FOCUSING) {
            camera.cancelAutoFocus()
        }
        setState(CaptureState.FOCUSING)
        try {
            val parameters = camera.parameters
            // Exposure is locked only while focusing and is released in the callback before the
            // capture.
            if (parameters.isAutoExposureLockSupported) {
                parameters.autoExposureLock = true
                camera.parameters = parameters
            }
        } catch (ex: RuntimeException) {
            // Ignore these errors... this feature is nice to have.
        }
        try {
            // The callback ignores the focus success flag, so a capture still happens when focus
            // did not lock.
            camera.autoFocus { _, _ ->
                val parameters = camera.parameters
                if (parameters.isAutoExposureLockSupported) {
                    parameters.autoExposureLock = false
                    try {
                        camera.parameters = parameters
                    } catch (ex: RuntimeException) {
                        // Ignore these errors... this feature is nice to have.
                    }
                }
                if (takePicture) {
                    setState(CaptureState.CAPTURING)
                    try {
                        // The empty shutterCallback is passed only when the shutter sound setting
                        // is on; no raw callback is requested and pictureCallback receives the
                        // JPEG bytes.
                        camera.takePicture(
                            if (settings.isCameraShutterSoundEnabled()) shutterCallback else null,
                            null,
                            pictureCallback
                        )
                    } catch (ex: RuntimeException) {
                        // Something bad happened... instruct the application to reset
                        setState(CaptureState.READY)
                        // The state goes back to READY before the dialog so the controls are
                        // usable once it is dismissed.
                        showCameraError()
                    }
                } else {
                    setState(CaptureState.READY)
                }
            }
        } catch (ex: RuntimeException) {
            // autoFocus itself threw, so no callback will come; READY re-enables the controls.
            setState(CaptureState.READY)
            Toast.makeText(this, "Auto-focus failed!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Example: under LANDSCAPE an orientation of 270 gives 270 % 180 = 90 and is allowed; under
     * PORTRAIT 180 gives 0 and is allowed, while 90 is blocked.
     */
    private val isOrientationAllowed: Boolean
        /** Returns true if the picture can be taken based on the orientation lock settings. */
        get() {
            if (orientation == null) return true
            val x = orientation!!
            return when (orientationMode) {
                Orientation.ANY -> true
                Orientation.PORTRAIT -> x % 180 == 0
                Orientation.LANDSCAPE -> x % 180 == 90
            }
        }

    /**
     * Falls back to ANY when there is no inspection or it sets no photo orientation.
     */
    private val orientationMode: Orientation
        get() {
            if (inspection == null) return Orientation.ANY
            val orientation: Orientation? = inspection!!.getPhotoOrientation()
            return orientation
                ?: Orientation.ANY
        }

    /**
     * locationProvider is created in onCreate, so this is only valid after onCreate.
     */
    private val isGpsEnabled: Boolean
        get() = locationProvider!!.isGpsEnabled()

    private val isSoftKeyboardAllowed: Boolean
        get() = settings.isLegacyCameraLabelFilterEnabled()

    /**
     * An exception counts as having a camera, which leaves the decision to openCamera in onResume.
     */
    private fun hasCamera(context: Context): Boolean {
        //check if the device has system camera
        return try {
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA) //return true or false
        } catch (e: Exception) {
            true //if there is an error, return true
        }
    }

    /**
     * Reverses onLabelNameClick: the list is hidden, the label name shown again, and the soft
     * keyboard closed through the label view's window token.
     */
    private fun hideLabelSelector() {
        findViewById<View>(R.id.label_list_parent)!!.visibility = View.INVISIBLE
        val labelNameTextView = findViewById<View>(R.id.imageLabelName)!!
        labelNameTextView.visibility = View.VISIBLE
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
            labelNameTextView.windowToken,
            0
        )
    }

    // ///////////////////////////////////////////////////////////////////////
    // Camera Methods
    @Synchronized
    private fun openCamera() {
        // Reuses the camera still held by reconnecting it; if reconnect throws, the reference is
        // dropped and Camera.open is tried instead. A failed open leaves camera null, which
        // onResume turns into a toast and finish.
        try {
            camera?.reconnect()
        } catch (ex: Exception) {
            // Release the existing camera
            camera = null
        }
        if (camera == null) {
            try {
                camera = Camera.open()
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Applies auto focus and auto white balance, fills the flash spinner, restores the saved
     * label, sets up zoom and the shutter sound. It uses the view fields, so setupLayout calls it
     * after the findViewById lookups. When a parameter set throws, parameters is re-read so the
     * rejected value is not sent again with later settings.
     */
    @SuppressLint("ApplySharedPref")
    @Synchronized
    private fun configureCamera() {
        val camera = this.camera ?: return
        var parameters = camera.parameters
        // DO NOT Set the best picture size here... this is done when displaying the layout
        // Set the best focus mode possible
        try {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
            camera.parameters = parameters
        } catch (ex: Exception) {
            // Could not set focus mode
            parameters = camera.parameters
        }
        // Try to set the white balance (but don't worry if that feature is missing)
        try {
            parameters.whiteBalance = Camera.Parameters.WHITE_BALANCE_AUTO
            camera.parameters = parameters
        } catch (ex: Exception) {
            // Could not set white balance
            parameters = camera.parameters
        }

        // Set the flash spinner
        try {
            // supportedFlashModes is null when the camera has no flash; the resulting exception
            // lands in the catch, which hides the spinner.
            val flashModes = parameters.supportedFlashModes
            val displayStatuses = ArrayList<String>(flashModes.size)
            for (s in flashModes) {
                // Capitalizes the first letter, e.g. "torch" becomes "Flash Torch"; spinner
                // positions keep the order of flashModes.
                val status = "Flash " + s.substring(0, 1)
                    .uppercase(Locale.getDefault()) + s.substring(1)
                displayStatuses.add(status)
            }
            flashSpinner?.visibility = View.VISIBLE
            val adapter = ArrayAdapter(
                this,
                R.layout.fast_camera_flash_spinner_item,
                displayStatuses
            )
            adapter.setDropDownViewResource(R.layout.fast_camera_flash_spinner_dropdown_item)
            flashSpinner?.adapter = adapter
            // The listener gets the same flashModes list, so a spinner position indexes the same
            // mode.
            flashSpinner?.onItemSelectedListener = FlashModeSelectedListener(
                this, camera,
                flashModes
            )
            // Alpha 150 of 255 makes the spinner background partly transparent.
            flashSpinner?.background?.alpha = 150

            // Restore the previous setting
            flashSpinner?.setSelection(prefs!!.getInt("flash_mode", 0))
        } catch (ex: Exception) {
            // Flash modes not supported
            flashSpinner?.visibility = View.GONE
        }

        // Set the image label
        val imageLabelNameView = findViewById<TextView>(R.id.imageLabelName)!!
        // Restores the saved label if it is still among imageLabels; otherwise the no-label choice
        // 0 is shown and stored.
        labelId = prefs!!.getInt("camera_image_label_id", 0)
        var found = false
        for (label in imageLabels!!) {
            if (label.labelId == labelId) {
                imageLabelNameView.text = label.label
                found = true
                break
            }
        }
        if (!found) {
            // Default to the "No label" option
            labelId = 0
            imageLabelNameView.text = resources.getString(R.string.no_label)
            // commit writes synchronously, which is why the ApplySharedPref lint check is
            // suppressed.
            prefs!!.edit().putInt("camera_image_label_id", labelId).commit()
        }

        // Set up the zoom listener
        if (parameters.isZoomSupported) {
            // One listener serves both the slider and the camera's zoom callbacks; the slider runs
            // from 0 to maxZoom like the camera's zoom values.
            val listener = ZoomSeekBarListener(this, parameters)
            zoomSlider?.visibility = View.VISIBLE
            zoomSlider?.max = parameters.maxZoom
            zoomSlider?.setOnSeekBarChangeListener(listener)
            camera.setZoomChangeListener(listener)
        } else {
            zoomSlider?.setOnSeekBarChangeListener(null)
            zoomSlider?.visibility = View.GONE
        }

        // Apply the shutter sound setting
        try {
            // enableShutterSound(boolean) is looked up by reflection, so older platform versions
            // without it simply skip this step.
            val setSilentMethod = camera.javaClass
                .getMethod("enableShutterSound", java.lang.Boolean.TYPE)
            setSilentMethod.invoke(camera, settings.isCameraShutterSoundEnabled())
        } catch (e: NoSuchMethodException) {
            // Ah well, it was worth a shot
        } catch (e: IllegalArgumentException) {
        } catch (e: IllegalAccessException) {
        } catch (e: InvocationTargetException) {
        }
    }

    // ///////////////////////////////////////////////////////////////////////
    // Layout Methods
    @SuppressLint("ApplySharedPref")
    private fun setupLayout(orientation: Int) {
        // Re-inflates the whole layout, then refreshes every view field. The old Preview is
        // detached from the camera before it is replaced. Order matters: setActivity must come
        // before setCamera, because setCamera locks on that lateinit property; display orientation
        // and configureCamera run before the camera is attached, and the picture size last.
        setContentView(R.layout.legacy_fast_camera_activity)

        // Correctly set the preview
        preview?.setCamera(null)
        preview = findViewById(R.id.preview)
        labelSelectorListView = findViewById(R.id.labelSelectorListView)
        zoomSlider = findViewById(R.id.zoomSlider)
        flashSpinner = findViewById(R.id.flashSpinner)
        preview?.setActivity(this)
        applyDisplayOrientation(orientation)
        configureCamera()
        // Attaching the camera reads its preview sizes and requests a layout, which makes Preview
        // pick its preview size.
        preview?.setCamera(camera)
        val status = inspection!!.status
        // inspection!! relies on onCreate having found the inspection; the aspect ratio comes from
        // its status's camera setting.
        setPictureSize(status.cameraSetting)

        // Correctly set up the shutter button
        val shutterButton = findViewById<ImageButton>(R.id.shutterButton)!!
        shutterButton.setOnClickListener(View.OnClickListener { v -> onShutterPressed() })

        // Correctly setup the done button
        val doneButton = findViewById<Button>(R.id.doneButton)!!
        doneButton.setOnClickListener(View.OnClickListener { v -> onBackPressedAction() })

        // Set up the label selector items
        labelSelectorListView?.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val label: ImageLabelW? =
                    (parent.adapter as LabelSelectorAdapter).getLabelAt(position)
                // A position without a label is ignored and the list stays open.
                if (label == null) return@OnItemClickListener
                // Update the selected label and hide the label chooser
                findViewById<TextView>(R.id.imageLabelName)!!.text = label.label
                labelId = label.labelId
                // Persisting the choice lets configureCamera restore it on the next resume.
                prefs!!.edit()
                    .putInt("camera_image_label_id", labelId)
                    .commit()
                hideLabelSelector()
            }

        // Set up the orientation warning label
        // Set orientationWarning background color to errorColor
        orientationWarningLabel = findViewById(R.id.orientationWarningLabel)
        val errorColor = ContextCompat.getColor(this, R.color.errorBackground)

        // The warning label is optional in the layout, so both the view and its background are
        // null-checked before tinting with the error color.
        if (orientationWarningLabel != null) {
            val background: Drawable? = orientationWarningLabel!!.background
            if (background != null) {
                DrawableExtensionsKt.setTint(background, errorColor)
            }
        }
    }

    /**
     * The landscape/portrait parameter is a best-effort hint. displayRotation is overwritten
     * afterwards from the back camera's sensor orientation and the display rotation; takePicture
     * adds the device's orientation to it for the JPEG rotation.
     */
    @SuppressLint("NewApi")
    @Synchronized
    private fun applyDisplayOrientation(orientation: Int) {
        val camera = this.camera ?: return
        val parameters = camera.parameters
        try {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                displayRotation = 0
                parameters["orientation"] = "landscape"
            } else {
                displayRotation = 90
                parameters["orientation"] = "portrait"
            }
            camera.parameters = parameters
        } catch (ex: Exception) {
            // Don't worry, just accept the parameters that are defined below
        }
        // Whatever the hint above set, this computed value is the one used; e.g. a back sensor at
        // 90 on an unrotated display gives 90.
        displayRotation = cameraDisplayRotationDegrees()
        try {
            camera.setDisplayOrientation(displayRotation!!)
        } catch (ex: Exception) {
            // Ignore this error... the picture will still be correct.
        }
    }

    /**
     * Done finishes only in READY, RESETTING or FOCUSING, so it is ignored while a photo is being
     * taken or saved.
     */
    private fun onBackPressedAction() {
        if (state == CaptureState.READY || state == CaptureState.RESETTING || state == CaptureState.FOCUSING) {
            finish()
        }
    }

    /**
     * Pressing during FOCUSING restarts focus with a capture, because focusAndCapture cancels the
     * running autofocus.
     */
    private fun onShutterPressed() {
        if (state == CaptureState.READY || state == CaptureState.FOCUSING) takePicture()
    }

    /**
     * Empty on purpose: focusAndCapture only decides whether to pass it at all.
     */
    private val shutterCallback = Camera.ShutterCallback { }

    /**
     * Saves the JPEG bytes as a new labeled image of the inspection, records whether the flash
     * fired, and queues the crop task. On any exception the written file and the image's file are
     * deleted. The finally block always moves to RESETTING and resumes the preview, so a failed
     * save still returns to READY.
     */
    private val pictureCallback = Camera.PictureCallback { data, camera ->
        setState(CaptureState.PROCESSING)
        var cameraFile: File? = null
        var image: InspectionImageW? = null
        try {
            val dao = inspection!!.daoProvider
            // When getById returns null, the image is created with a null label.
            val label = dao.imageLabelDao.getById(labelId)?.let { ImageLabelW(it) }
            image = inspection!!.createLabeledImage(label, null)
            // When no image is created, nothing is written, but the finally block still resets the
            // camera.
            if (image != null) {
                cameraFile = image.getFile()
                missingLabelIds?.remove(labelId)

                FileOutputStream(cameraFile).use { fos ->
                    fos.write(data)
                }
                // Flash detection reads the EXIF of the saved file, so it must follow the write
                // that the use block has already closed.
                captureTimer.setFlashFired(ExifFlash.hasFlashFired(cameraFile))
                // The crop runs on the single executor thread with the location captured in
                // takePicture.
                executor.execute(PhotoCropTask(this, image, location, captureTimer))
                if (location != null) image.updateLocation(location!!)
            }
        } catch (ex: Exception) {
            // The data failed to save for some critical reason... cleanup the data
            ex.printStackTrace()
            // cameraFile is still null if the failure happened before the image file was known.
            AppUtils.INSTANCE.deleteRecursively(cameraFile)
            image?.deleteFile()
        } finally {
            // Reset the state to READY when we are done re-configuring the camera
            setState(CaptureState.RESETTING)

            // Reset the preview, optionally after the configured delay
            val orientationResetDelay = settings.getCameraResetDelay()
            // Example: a delay of 0 resumes at once; 500 posts resumePreview to this thread's
            // looper 500 ms later, and the delay is also recorded in the timings.
            captureTimer.setResetDelay(orientationResetDelay)
            if (orientationResetDelay <= 0) {
                resumePreview()
            } else {
                Handler().postDelayed(
                    { resumePreview() },
                    orientationResetDelay.toLong()
                )
            }
        }
    }

    /**
     * Checks run in order: orientation lock, camera present, inspection present, GPS enabled, then
     * a location fix; each failing check returns with nothing captured. It then sets the JPEG
     * rotation and hands over to focusAndCapture.
     */
    @Synchronized
    private fun takePicture() {
        if (!isOrientationAllowed) return
        val camera = this.camera
        if (camera == null) {
            showCameraError()
            return
        }
        // No inspection means a silent return, with no dialog.
        if (inspection == null) return

        // Check if GPS is required and available
        if (!isGpsEnabled && inspection!!.isPhotoGeoRequired()) {
            AppUtils.INSTANCE.showNotificationDialog(
                supportFragmentManager,
                "GPS Service Disabled",
                "You cannot take this picture because GPS service is disabled."
            )
            return
        }

        // We cannot take the picture if the inspection requires a location and one was not available
        location = locationProvider?.getBestLocation()
        if (location == null && inspection!!.isPhotoGeoRequired()) {
            AppUtils.INSTANCE.showNotificationDialog(
                supportFragmentManager,
                "No GPS Lock",
                "You cannot take this picture because we cannot determine a GPS location."
            )
            return
        }

        // If the parameters cannot be read, the error dialog is shown and no capture starts.
        var parameters: Camera.Parameters = try {
            camera.parameters
        } catch (exception: java.lang.RuntimeException) {
            showCameraError()
            return
        }
        // The JPEG rotation is set through setRotation and again as the raw "rotation" parameter.
        // If the first attempt throws, parameters is re-read so the second starts from the
        // camera's current values. It is the sensor's orientation plus the device's.
        val jpegRotation = (displayRotation!! + displayRotationDegrees() + (orientation ?: 0)) % 360
        // Example: back sensor 90 on an unrotated display gives displayRotation 90; with the
        // device at 90, (90 + 0 + 90) % 360 = 180. With the display at 90 instead, displayRotation
        // is 0 and the sum is again 180.
        try {
            parameters.setRotation(jpegRotation) // Set the JPEG orientation
            camera.parameters = parameters
        } catch (ex: Exception) {
            // No big deal if this fails
            parameters = camera.parameters
        }
        // The raw "rotation" key is set on whichever parameters survived the first attempt,
        // updated or re-read.
        parameters["rotation"] = jpegRotation
        try {
            camera.parameters = parameters
        } catch (exception: java.lang.RuntimeException) {
            // Ignore this error
        }

        // Move to capture
        focusAndCapture(true)
    }

    /**
     * On the listed device models with flashMode not "off", the activity is relaunched instead of
     * restarting the preview. Other devices optionally reconnect and then restart the preview,
     * with errors ignored. Both paths end in READY.
     */
    @Synchronized
    private fun resumePreview() {
        if (isSupportedDeviceModel() && flashMode != "off") {
            recreateActivity()
        } else {
            try {
                if (settings.isCameraReconnectBeforeReset()) {
                    try {
                        camera?.reconnect()
                    } catch (eb: Exception) {
                        // Try restarting the preview and hope for the best
                    }
                }
                camera?.startPreview()
            } catch (ex: Exception) {
            }
        }
        setState(CaptureState.READY)
    }

    private fun showCameraError() {
        AppUtils.INSTANCE.showNotificationDialog(
            supportFragmentManager,
            "Camera Error",
            "If this problem persists, please close and re-open the camera."
        )
    }

    /**
     * Stores the state and runs its side effects on controls and timings, then shows the status
     * text for busy states. Busy states disable every control; READY is the only state that
     * enables them.
     */
    private fun setState(newState: CaptureState) {
        state = newState
        var status: String? = null
        when (newState) {
            CaptureState.CAPTURING -> {
                captureTimer.markFocus()
                status = "Taking picture..."
                disableControls()
            }

            CaptureState.FOCUSING -> {
                // A new CaptureTimings per focus means a cancelled focus drops the earlier marks.
                captureTimer = CaptureTimings()
                captureTimer.reset()
                status = "Focusing..."
                disableControls()
            }

            CaptureState.PROCESSING -> {
                captureTimer.markShutter()
                status = "Processing..."
                disableControls()
            }

            // While resetting, only Done is usable, matching the states onBackPressedAction
            // accepts.
            CaptureState.RESETTING -> {
                captureTimer.markProcess()
                disableControls()
                findViewById<View>(R.id.doneButton)!!.isEnabled =
                    true // Allow "Done" to be pressed again
            }

            // Marks the end and logs slow captures. Controls come back only while the inspection
            // is under its photo limit; otherwise the screen finishes, including right after the
            // last allowed photo is saved.
            CaptureState.READY -> {
                captureTimer.markEnd()
                if (captureTimer.isOverTimeout())
                    analyticsLogger.logExcessiveCameraDelay(this, captureTimer)
                // Check if we have hit the allocated photo limit
                if (inspection != null && inspection!!.isUnderPhotoLimit()) {
                    enableControls()
                } else {
                    finish()
                }
            }

            CaptureState.ERROR -> {
                disableControls()
            }
        }
        // Only FOCUSING, CAPTURING and PROCESSING set a status; it replaces the zoom slider when
        // the indicator setting is on, and any other case hides the indicator and shows the
        // slider.
        val progressIndicatorTextView = findViewById<TextView>(R.id.progressIndicatorText)!!
        if (status != null && settings.isCameraProgressIndicatorEnabled()) {
            progressIndicatorTextView.text = status
            progressIndicatorTextView.visibility = View.VISIBLE
            zoomSlider?.visibility = View.GONE
        } else {
            progressIndicatorTextView.visibility = View.GONE
            zoomSlider?.visibility = View.VISIBLE
        }
    }

    /**
     * Public entry point for device orientation updates; the warning label is refreshed right
     * away.
     */
    fun setOrientationValue(value: Int?) {
        orientation = value
        updateOrientationWarning()
    }

    /**
     * Applies the smallest supported picture size that covers the requested aspect size; any
     * failure leaves the camera's current picture size in place.
     */
    @Synchronized
    private fun setPictureSize(desiredSize: AspectRatio) {
        val camera = this.camera ?: return
        val parameters = camera.parameters
        try {
            val supportedSizes = parameters.supportedPictureSizes
            val pictureSize = chooseBestPictureSize(supportedSizes, desiredSize)
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height)
                try {
                    camera.parameters = parameters
                } catch (ex: RuntimeException) {
                    // For some reason, we couldn't configure the camera size. We still may mostly work.
                }
            }
        } catch (ex: Exception) {
            // We couldn't set the picture size for some exception reason.
        }
    }

    /**
     * Returns an exact match at once; otherwise the smallest-area size that covers width x height
     * in either orientation, or null. Example: desired 1600x1200 with sizes 1280x960, 2592x1944
     * and 1200x1600. 1280x960 is too small both ways and is skipped, 2592x1944 has area 5,038,848,
     * and 1200x1600 covers it turned with area 1,920,000, so 1200x1600 wins.
     */
    private fun chooseBestPictureSize(
        sizes: List<Camera.Size>,
        desiredSize: AspectRatio
    ): Camera.Size? {
        val width = desiredSize.width
        val height = desiredSize.height
        val transposedWidth = height
        val transposedHeight = width
        var bestFit: Camera.Size? = null
        var minimumArea = -1
        for (size in sizes) {
            if (size.width == width && size.height == height) {
                return size

                // Ignore any size smaller than the requested size
            } else if ((size.width < width || size.height < height) && (size.width < transposedWidth || size.height < transposedHeight)) {
                // Skipped only when it is too small in both the normal and the turned direction.
                continue
            } else {
                val area = size.width * size.height
                // The first candidate is kept until a strictly smaller area appears, so ties keep
                // the earlier size.
                if (bestFit == null || area < minimumArea) {
                    bestFit = size
                    minimumArea = area
                }
            }
        }
        return bestFit
    }

    /**
     * Relaunches with the same intent, so onCreate reads the same extras again. Transitions are
     * overridden around both finish and startActivity, together with the no-animation flag, so the
     * relaunch shows no animation.
     */
    @SuppressLint("NewApi")
    fun recreateActivity() {
        overridePendingTransition(0, 0)
        intent.addFlags( /* Intent.FLAG_ACTIVITY_NO_ANIMATION */ 65536)
        finish()
        overridePendingTransition(0, 0)
        startActivity(intent)
    }

    /**
     * A simple wrapper around a Camera and a SurfaceView that renders a centered preview of the Camera
     * to the surface. We need to center the SurfaceView because not all devices have cameras that
     * support preview sizes at the same aspect ratio as the device's display.
     *
     */
    class Preview : ViewGroup, SurfaceHolder.Callback {
        private lateinit var mSurfaceView: SurfaceView
        private lateinit var mHolder: SurfaceHolder
        private lateinit var activity: AppCompatActivity
        private lateinit var settings: AppPreferences
        /**
         * Chosen in onMeasure; onLayout sizes the child from it and surfaceChanged sends it to the
         * camera.
         */
        private var previewSize: Camera.Size? = null
        /**
         * Set by setCamera; until then onMeasure picks no preview size and onLayout fills the
         * whole area.
         */
        private var supportedPreviewSizes: List<Camera.Size>? = null
        /**
         * Mirrors the activity's camera; null after onPause, which makes the surface callbacks do
         * nothing or skip the preview.
         */
        private var camera: Camera? = null

        /**
         * Two-argument constructor used when the view is inflated from the layout file.
         */
        constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
            initSurface(context)
        }

        /**
         * Keeps sizes whose width/height ratio is within 0.2 of w/h and neither side exceeds the
         * longer of w and h, taking the largest of those. Example: w=1280, h=720 (ratio 1.78):
         * 1920x1080 is too big, 640x480 (1.33) is off-ratio, so 1280x720 is chosen. If none
         * qualify, the size with height closest to h is used.
         */
        private fun chooseOptimalPreviewSize(
            sizes: List<Camera.Size>?,
            w: Int, h: Int
        ): Camera.Size? {
            val ASPECT_TOLERANCE = 0.2
            val targetRatio = w.toDouble() / h
            val targetHeight = max(w, h)
            if (sizes == null) return null
            var optimalSize: Camera.Size? = null
            for (size in sizes) {
                val ratio = size.width.toDouble() / size.height
                if (abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue
                if (size.width > targetHeight || size.height > targetHeight) continue
                // Only a size larger in both dimensions replaces the current pick, so the first of
                // two comparable sizes stays.
                if (optimalSize == null
                    || (size.height > optimalSize.height && size.width > optimalSize.width)
                ) {
                    optimalSize = size
                }
            }

            // Cannot find the one match the aspect ratio, ignore the requirement
            if (optimalSize == null) {
                // Fallback ignores ratio and caps; the earliest size with the smallest height
                // difference wins.
                var minDiff = Double.MAX_VALUE
                for (size in sizes) {
                    if (Math.abs(size.height - h) < minDiff) {
                        optimalSize = size
                        minDiff = Math.abs(size.height - h).toDouble()
                    }
                }
            }
            return optimalSize
        }

        /**
         * Creates the single child SurfaceView that onLayout positions, and registers this view
         * for its surface callbacks.
         */
        private fun initSurface(context: Context) {
            settings = AppPreferences.Companion.getInstance(context) as AppPreferences
            mSurfaceView = SurfaceView(context)
            addView(mSurfaceView)

            mHolder = mSurfaceView.holder
            mHolder.addCallback(this)
            mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        }

        fun setActivity(activity: AppCompatActivity) {
            this.activity = activity
        }

        /**
         * Runs under the activity's lock so it cannot interleave with camera setup or capture. A
         * null camera only clears the field; a real one records its preview sizes in settings and
         * requests a new layout.
         */
        fun setCamera(camera: Camera?) {
            synchronized(activity) {
                this.camera = camera
                if (camera != null) {
                    try {
                        supportedPreviewSizes = camera.parameters.supportedPreviewSizes
                        // On failure the previous size list is kept and the layout is still
                        // requested.
                        settings.setCameraPreviewSizes(supportedPreviewSizes!!)
                    } catch (e: Exception) {
                    }
                    requestLayout()
                }
            }
        }

        /**
         * Takes all the space the parent allows and ignores the child's own measurements.
         */
        override fun onMeasure(
            widthMeasureSpec: Int,
            heightMeasureSpec: Int
        ) {
            // We purposely disregard child measurements because act as a
            // wrapper to a SurfaceView that centers the camera preview instead
            // of stretching it.
            val width: Int = resolveSize(
                suggestedMinimumWidth,
                widthMeasureSpec
            )
            val height: Int = resolveSize(
                suggestedMinimumHeight,
                heightMeasureSpec
            )
            setMeasuredDimension(width, height)
            if (supportedPreviewSizes != null) {
                // The preview size follows the preferred size in settings, not the measured view
                // size.
                val desiredSize: AspectRatio = settings.getCameraPreferredPreviewSize()
                previewSize = chooseOptimalPreviewSize(
                    supportedPreviewSizes,
                    desiredSize.width, desiredSize.height
                )
            }
        }

        /**
         * Centers the SurfaceView at the preview's aspect ratio inside the available box, leaving
         * bars on two sides. Integer division rounds the child's size down.
         */
        override fun onLayout(
            changed: Boolean,
            l: Int,
            t: Int,
            r: Int,
            b: Int
        ) {
            if (changed && childCount > 0) {
                val child = getChildAt(0)
                val width = r - l
                val height = b - t
                var previewWidth = width
                var previewHeight = height
                if (previewSize != null) {
                    // A preview turned by 90 or 270 degrees shows the camera size with its sides swapped.
                    val turned = ((activity as? LegacyLorveDexActivity)?.displayRotation ?: 0) % 180 != 0
                    // Example: previewSize 1280x720 with displayRotation 90 is laid out as 720
                    // wide by 1280 high.
                    previewWidth = if (turned) previewSize!!.height else previewSize!!.width
                    previewHeight = if (turned) previewSize!!.width else previewSize!!.height
                }

                // Center the child SurfaceView within the parent.
                if (width * previewHeight > height * previewWidth) {
                    // The box is relatively wider than the preview, so the child gets full height
                    // and a scaled width with bars left and right.
                    val scaledChildWidth = previewWidth * height / previewHeight
                    child.layout(
                        (width - scaledChildWidth) / 2,
                        0, (width + scaledChildWidth) / 2, height
                    )
                } else {
                    // Example: a 1080x2000 box with a 720x1280 preview gives height 1280 * 1080 /
                    // 720 = 1920, placed from 40 to 1960.
                    val scaledChildHeight = previewHeight * width / previewWidth
                    child.layout(
                        0, (height - scaledChildHeight) / 2,
                        width, (height + scaledChildHeight) / 2
                    )
                }
            }
        }

        /**
         * The surface is attached only when a camera is already set; an IOException leaves the
         * preview without a display.
         */
        override fun surfaceCreated(holder: SurfaceHolder) {
            // The Surface has been created, tell the camera where to draw.
            val camera = this.camera ?: return
            synchronized(activity) {
                try {
                    camera.setPreviewDisplay(holder)
                } catch (exception: IOException) {
                    //Do nothing
                }
            }
        }

        /**
         * Stops the preview when the surface goes away; does nothing when the camera is null.
         */
        override fun surfaceDestroyed(holder: SurfaceHolder) {
            synchronized(activity) {
                camera?.stopPreview()
            }
        }

        /**
         * Applies the chosen preview size, requests a layout and starts the preview; each step's
         * errors are ignored, so startPreview is tried even if the parameters were rejected.
         */
        override fun surfaceChanged(
            holder: SurfaceHolder,
            format: Int,
            w: Int,
            h: Int
        ) {
            val camera = this.camera ?: return
            synchronized(activity) {
                try {
                    // Now that the size is known, set up the camera parameters and begin
                    // the preview.
                    var parameters: Camera.Parameters? = null
                    // Without a chosen size, parameters stays null and no preview size is sent.
                    val size = previewSize
                    if (size != null) {
                        parameters = camera.parameters
                        parameters?.setPreviewSize(size.width, size.height)
                    }
                    requestLayout()
                    camera.parameters = parameters
                } catch (ex: Exception) {
                }
                try {
                    camera.startPreview()
                } catch (ex: Exception) {
                }
            }
        }
    }

    /**
     * Loads everything the capture flow needs from the database and intent; camera work waits for
     * onResume. A device reporting no camera gets a toast and the activity ends before anything is
     * loaded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!hasCamera(this)) {
            Toast.makeText(applicationContext, "No camera detected", Toast.LENGTH_LONG).show()

            finish()
            return
        }

        // Create our DAO access layer
        val context = applicationContext
        val db = DBManager.openConnectionWithDefault(DBManager.INSTANCE, context, null, 2, null)
        // A missing extra gives id 0.
        val inspectionId = intent.getLongExtra("com.galsabex.android.inspection_id", 0)
        val dao = DaoProviderActiveRecord(db)
        val fileLocator = AppFileLocator(context)
        inspection = InspectionW.findById(inspectionId, dao, fileLocator)
        // A missing array gives an empty set; the set is mutable because saved photos remove their
        // label ids.
        missingLabelIds = (intent.getIntArrayExtra("com.galsabex.android.missing_label_ids") ?: IntArray(0)).toMutableSet()

        // Window features must be requested before setContentView, which only happens later in
        // setupLayout.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        prefs = getSharedPreferences("camera", MODE_PRIVATE)

        // Load the image labels once
        imageLabels = inspection?.getLabelsForGroup()
        // Created once here; onResume enables it and onPause disables it.
        orientationListener = DeviceOrientationListener(this)
        locationProvider = LocationProvider(this, 900, 500)
    }

    /**
     * Only acts while a camera is open; otherwise every key goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (camera == null) return super.onKeyDown(keyCode, event)
        val zoomSlider = zoomSlider
        // Key codes 168 and 169 step the zoom slider up or down by one within 0..max, only in
        // READY, but the key is consumed in any state.
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == 168 && zoomSlider != null) {
            if (state == CaptureState.READY && zoomSlider.progress < zoomSlider.max)
                zoomSlider.progress = zoomSlider.progress + 1
            return true
        } else if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == 169 && zoomSlider != null) {
            if (state == CaptureState.READY && zoomSlider.progress > 0)
                zoomSlider.progress = zoomSlider.progress - 1
            return true
        } else if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_CAMERA) {
            // The camera key captures in READY or FOCUSING, like the shutter button.
            if (state == CaptureState.READY || state == CaptureState.FOCUSING) {
                takePicture()
            }
            return true
        } else if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_FOCUS) {
            // The focus key focuses without capturing and is ignored unless READY.
            if (state == CaptureState.READY) {
                focusAndCapture(false)
            }
            return true
        } else if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is swallowed while a photo is being captured or saved; in other states it falls
            // through to the default handling.
            if (state == CaptureState.CAPTURING || state == CaptureState.PROCESSING) {
                // No-op, ignore this back button press while a photo is being taken... or it will crash!
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Stops orientation updates, releases the camera and stops location tracking, so the camera is
     * free while the screen is not in front.
     */
    @Synchronized
    override fun onPause() {
        super.onPause()
        orientationListener?.disable()
        if (camera != null) {
            // The Preview is detached before release so its surface callbacks no longer reach the
            // released camera.
            preview?.setCamera(null)
            camera?.release()
            camera = null
        }
        locationProvider!!.stopTracking()
    }

    /**
     * Opens the camera, then builds the layout for the current configuration, enables orientation
     * updates, enters READY and starts tracking the location. When the camera cannot be opened,
     * the activity ends before any of that.
     */
    override fun onResume() {
        super.onResume()
        openCamera()
        if (camera == null) {
            Toast.makeText(applicationContext, "Unable to initialize camera!", Toast.LENGTH_LONG)
                .show()
            finish()
            return
        }
        setupLayout(resources.configuration.orientation)
        orientationListener!!.enable()
        setState(CaptureState.READY)
        locationProvider!!.startTracking()
    }

    /**
     * shutdown lets already queued crop tasks finish but accepts no new ones.
     */
    override fun onDestroy() {
        super.onDestroy()
        executor.shutdown()
    }

    /** Called when the label list parent is clicked. */
    fun onLabelListParentClick(view: View) {
        // Tapping outside the list closes the selector without changing the label.
        hideLabelSelector()
    }

    /** Called when the label name header is clicked. */
    fun onLabelNameClick(view: View) {
        // The adapter is rebuilt on each open so it reflects the current missing-label ids.
        val imageLabels = imageLabels ?: return  // This should never happen, but left as a safeguard
        val labelNameTextView = findViewById<TextView>(R.id.imageLabelName)!!
        labelNameTextView.visibility = View.INVISIBLE
        findViewById<View>(R.id.label_list_parent)!!.visibility = View.VISIBLE

        // Set up the label selector
        val adapter = LabelSelectorAdapter(
            this,
            imageLabels,
            missingLabelIds!!
        )
        labelSelectorListView?.adapter = adapter
        // Preselects the current label by matching the shown name; a name that is not found leaves
        // the position unset.
        val position = adapter.positionOfName(labelNameTextView.text.toString())
        position?.let { labelSelectorListView?.setSelection(it.toInt()) }

        // Set up the search by typing
        val searchText = findViewById<EditText>(R.id.searchText)!!
        // With the filter setting on, the search field is cleared and focused, the keyboard is
        // offered, and typing filters the adapter.
        if (isSoftKeyboardAllowed) {
            searchText.isEnabled = true
            searchText.inputType = InputType.TYPE_CLASS_TEXT
            searchText.setText("")
            searchText.requestFocus()

            // Show the soft keyboard
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(searchText, InputMethodManager.SHOW_IMPLICIT)
            searchText.addTextChangedListener(AdapterFilterTextWatcher(adapter))
            // Returns true for an Enter key-down, so Enter is consumed; other keys reach the field
            // normally.
            searchText.setOnKeyListener { v, keyCode, event ->
                event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER
            }
        } else {
            // Disable the soft keyboard
            searchText.setText(labelNameTextView.text)
            // With the filter off, the field only shows the current label and cannot take input.
            searchText.isEnabled = false
            searchText.inputType = InputType.TYPE_NULL
        }
    }

    /**
     * Hides the warning when the orientation is allowed; otherwise it shows the warning text with
     * the name of the required orientation.
     */
    private fun updateOrientationWarning() {
        if (isOrientationAllowed) {
            orientationWarningLabel?.visibility = View.GONE
        } else {
            val message = resources.getString(
                R.string.camera_orientation_warning,
                orientationName(
                    orientationMode
                )
            )
            orientationWarningLabel?.text =
                message

            orientationWarningLabel?.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Held in the companion, so it is shared by every instance of this activity; onCreate
         * reloads it.
         */
        private var imageLabels: List<ImageLabelW>? = null

        private val supportedDeviceModels: List<String> =
            listOf("SPH-L720", "SGH-M919", "SGH-I337", "SCH-I545", "SGH-I537")

        /**
         * True only for an exact match of Build.MODEL against the listed strings; resumePreview
         * uses it to choose relaunching over restarting the preview.
         */
        fun isSupportedDeviceModel(): Boolean {
            return supportedDeviceModels.contains(Build.MODEL)
        }
    }

}
