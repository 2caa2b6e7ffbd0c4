/*
 * Stateless Android helpers that post work to the main thread, recognize an editor "done" action
 * and guess whether the device is an emulator. They also check connectivity and mobile data,
 * convert between dp and px, and read the app's version name.
 */
package app.photo

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo

object  GridUtils {

    /**
     * A new main-looper Handler is made on each call. The runnable is queued, so it runs later
     * even when called from the main thread.
     */
    fun runOnMainThread(runnable: Runnable) {
        val handler = Handler(Looper.getMainLooper())
        handler.post(runnable)
    }

    fun isImeDoneAction(actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) return true

        // Only the key-down of Enter counts, so a hardware Enter press reports true once rather
        // than again on key-up.
        if (event != null
            && event.action == KeyEvent.ACTION_DOWN
            && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            return true
        }
        return false
    }

    /**
     * A heuristic over build properties: any single matching field is enough to return true.
     */
    fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk" == Build.PRODUCT

    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // All three conditions must hold. A null active network, or one that is not available or
        // not connected, gives false.
        return (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo()?.isAvailable() == true
                && connectivityManager.getActiveNetworkInfo()?.isConnected() == true)
    }

    fun isMobileDataEnabled(context: Context?): Boolean {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false

        // Reads the hidden getMobileDataEnabled method by reflection. A missing method or any
        // other exception gives false, as does a null context.
        return try {
            val connectivityManagerClazz = Class.forName(connectivityManager.javaClass.name)
            val method = connectivityManagerClazz.getDeclaredMethod("getMobileDataEnabled")
            method.setAccessible(true)
            method.invoke(connectivityManager) as Boolean
        } catch (_: Exception) {
            false
        }
    }

    fun dpToPx(context: Context, dp: Float) : Int {
        // The result is truncated, e.g. 10 dp at density 1.5 gives 15 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics
        ).toInt()
    }

    fun pxToDp(context: Context, px: Float): Int {
        // The result is truncated, e.g. 15 px at density 2.0 gives 7 dp.
        return (px / context.resources.displayMetrics.density).toInt()
    }

    fun getAppVersionName(context: Context): String? {
        val packageInfo = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (_: PackageManager.NameNotFoundException) {
            return null
        }

        return packageInfo?.versionName
    }
}
