/*
 * Follows GPS fixes, keeping the latest fix and a best fix that passed the freshness and accuracy
 * checks, and turns them into a GpsStatus for weakly held observers. startTracking seeds from the
 * last known fix, registers for updates and starts a 250 ms TimerRetryTask; stopTracking cancels
 * these. Each change of the best fix reschedules a TimerCleanupTask for when the fix outlives
 * tooWeakAccuracy seconds, and the companion exposes the status refresh, best fix and that timer
 * to other classes.
 */
package app.photo

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import camera.LocationFreshnessKt.getAgeSeconds
import camera.LocationFreshnessKt.isInaccurate
import camera.LocationFreshnessKt.isTooOld
import camera.LocationFreshnessKt.isUnusable
import camera.TimerCleanupTask
import camera.TimerRetryTask
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class LocationProvider(context: Context, private val tooWeakAccuracy: Int?, private val tooWeakDistance: Int?) : LocationListener {
    private var tracking : Boolean = false

    private var latestLocation : Location? = null
    private var bestLocation : Location? = null

    private val appContext: Context = context.applicationContext
    private val locationManager by lazy { appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager }

    private var pollingTask : TimerTask? = null
    private var pollingTimer : Timer? = null
    private var retryTimer : Timer? = null

    /**
     * getObservers skips listeners that have been collected, but their cleared references stay in
     * this list.
     */
    private val observers = ArrayList<WeakReference<LocationStatusListener>>()

    private fun getObservers(): List<LocationStatusListener> =
        observers.mapNotNull { it.get() }

    fun addObserver(listener: LocationStatusListener) {
        // Duplicates are found by identity and ignored. A new observer gets the current best fix
        // and status at once.
        if (getObservers().any { it === listener }) return

        observers.add(WeakReference(listener))
        listener.onLocationChanged(bestLocation)
        listener.onGpsStatusChanged(status)
    }

    /**
     * Derived limits use integer math: tooWeakAccuracy 25 gives weak 12 and very weak 20, and
     * distance works the same way. A null limit leaves both derived values null.
     */
    private val weakAccuracy : Int? = tooWeakAccuracy?.let { it/2 }
    private val veryWeakAccuracy : Int? = tooWeakAccuracy?.let { it*8/10 }

    private val weakDistance : Int? = tooWeakDistance?.let { it/2 }
    private val veryWeakDistance : Int? = tooWeakDistance?.let { it*8/10 }

    fun getBestLocation(): Location? {
        return bestLocation
    }

    /**
     * Needs both the GPS provider enabled and fine location permission. A false result here makes
     * recomputeStatus report DISABLED before any other check.
     */
    fun isGpsEnabled(): Boolean {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && hasFineLocationPermission()
    }

    private fun hasFineLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun onLocationChanged(location: Location) {
        onNewLocation(location)
    }

    override fun onProviderDisabled(provider: String) {
        if (provider == LocationManager.GPS_PROVIDER){
            // GPS vypnuté...
            updateBestLocation(null) // smažeme kešovanú lokaciu
            recomputeStatus()
        }
    }

    override fun onProviderEnabled(provider: String) {
        if (provider == LocationManager.GPS_PROVIDER){
            recomputeStatus()
            // GPS znova zapnuté
        }
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    /**
     * Returns at once while tracking. If the update request failed for lack of permission,
     * tracking stays false, so a later call restarts polling and tries again. Status is recomputed
     * before tracking is set and not again here.
     */
    @SuppressLint("MissingPermission")
    fun startTracking() {
        if (tracking) return
        recomputeStatus()
        startPolling()

        // vyberieme si posledný známy výsledok z cachu (ak existuje), načo nemáme naňho čakať
        val lastKnown = try {
            locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        } catch (e: SecurityException){
            // ešte nemáme oprávnenie na gps
            null
        }

        // The cached fix goes through the same filter as live ones, so a stale one only updates
        // latestLocation.
        if (lastKnown != null) {
            onLocationChanged(lastKnown)
        }

        // nastavíme listener na počúvanie novej polohy
        try {
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                20000, // 20 sekúnd medzi callbackmi zmeny
                0f, // bez limitu zmeny vzdialenosti
                this
            )
            tracking = true
        } catch (e: SecurityException){

        }
    }

    /**
     * Both paths stop polling. Only an active session also removes the listener, clears tracking
     * and recomputes status.
     */
    fun stopTracking() {
        if (!tracking) {
            // Polling starts even when the location updates were refused for want of permission.
            stopPolling()
            return
        }
        stopPolling()
        (appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(this)
        tracking = false
        recomputeStatus()
    }

    private fun onNewLocation (location: Location?) {
        latestLocation = location// latest sa updatne vždy, keď prídu nové updaty
        // best sa updatne len ak poloha nie je príliš nepresná ani príliš stará
        if (location != null && isInaccurate(location, tooWeakDistance)) return
        if (location != null && isTooOld(location, tooWeakAccuracy)) return
        updateBestLocation(location)
    }

    private var status : GpsStatus = GpsStatus.NOT_TRACKING

    private fun notifyStatusChanged(newStatus: GpsStatus) {
        if (newStatus !== status) {
            status = newStatus
            for (o in getObservers()) {
                o.onGpsStatusChanged(newStatus)
            }
        }
    }

    /**
     * Must stay below the declarations of status and the derived limits, because Kotlin runs
     * initializers in source order and recomputeStatus reads them.
     */
    init {
        recomputeStatus()
    }

    /**
     * Cancels any earlier task and timer first, so repeated calls keep only one running. Each call
     * starts a new Timer thread, which first fires after 250 ms.
     */
    private fun startPolling() {
        pollingTask?.cancel() // skannuje častejšie - každých 250ms
        retryTimer?.cancel()
        val task = TimerRetryTask(this)
        val timer = Timer()
        timer.schedule(task, 250,250)
        pollingTask = task
        retryTimer = timer
    }

    private fun stopPolling() {
        pollingTask?.cancel()
        pollingTask = null
        retryTimer?.cancel()
        retryTimer = null
    }

    private fun recomputeStatus() {
        val location = bestLocation
            ?: latestLocation

        // The first matching check wins. The limits passed to isUnusable shrink from full to 80%
        // to half, e.g. 30 and 40, then 24 and 32, then 15 and 20.
        val status =
            if (!isGpsEnabled()) GpsStatus.DISABLED
            else if (!tracking) GpsStatus.NOT_TRACKING
            else if (location == null) GpsStatus.UNAVAILABLE
            else if (isUnusable(location, tooWeakAccuracy, tooWeakDistance)) GpsStatus.TOO_WEAK
            else if (isUnusable(location, veryWeakAccuracy, veryWeakDistance)) GpsStatus.VERY_WEAK
            else if (isUnusable(location, weakAccuracy, weakDistance)) GpsStatus.WEAK
            else GpsStatus.GOOD

        notifyStatusChanged(status)
    }

    private fun updateBestLocation(location: Location?) {
        // Compared with equals, so passing the current fix again neither notifies observers nor
        // reschedules the timer.
        if (location != bestLocation) {
            bestLocation = location
            for (o in getObservers()) {
                o.onLocationChanged(location)
            }

            rescheduleTimeout()
        }
    }

    /**
     * Always cancels the previous timer. With a limit of 30 and a 12-second-old fix, the task
     * fires after 18000 ms; at exactly 30 seconds it is scheduled with no delay, and older fixes
     * get no timer.
     */
    private fun rescheduleTimeout() {
        pollingTimer?.cancel()
        pollingTimer = null
        if (bestLocation == null || tooWeakAccuracy == null) return

        // timeout = limit mínus vek polohy (v sekundách)
        val age = getAgeSeconds(bestLocation!!)
        val timeout = tooWeakAccuracy - age
        if (timeout < 0) return

        val task = TimerCleanupTask(this)
        val timer = Timer()
        timer.schedule(task, ((timeout.toLong()) * 1000))
        pollingTimer = timer
    }

    /**
     * setBestLocation assigns directly, without notifying observers or rescheduling the timer.
     * setTimer replaces the reference without cancelling the old timer.
     */
    companion object {
        @JvmStatic fun refreshStatus(owner: LocationProvider) = owner.recomputeStatus()
        @JvmStatic fun setBestLocation(owner: LocationProvider, location: Location?) { owner.bestLocation = location }
        @JvmStatic fun getTimer(owner: LocationProvider): Timer? = owner.pollingTimer
        @JvmStatic fun setTimer(owner: LocationProvider, timer: Timer?) { owner.pollingTimer = timer }
    }
}
