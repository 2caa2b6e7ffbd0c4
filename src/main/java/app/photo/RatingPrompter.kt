/*
 * Decides whether to show a rating prompt using stored preferences, the clock and Wi-Fi state, and
 * records the user's answer. shouldShowPrompt checks, in order: enough days since the last
 * response of its kind, a local hour of 17 or later, a connected Wi-Fi network, and a stored
 * upload count of at least 10. markPrompted resets that count and markDismissed increments it.
 */
package app.photo

import android.content.Context
import android.net.ConnectivityManager
import app.inspections.store.AppPreferences
import camera.RatingChoice
import java.util.Calendar
import java.util.Date

class RatingPrompter private constructor(context: Context) {
    private val preferences: AppPreferences
    private val connectivityManager: ConnectivityManager

    init {
        this.preferences = AppPreferences.Companion.getInstance(context) as AppPreferences
        this.connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
    
    fun shouldShowPrompt() : Boolean {
        val current = Date()
        val lastPrompt = preferences.feedbackPromptResponseDate
        // Whole days by integer division, so 36 hours gives 1; with no recorded date the value is
        // -1.
        val daysSinceLastPrompt = if (lastPrompt != null) (current.time - lastPrompt.time)/1000/60/60/24 else -1L

        // HAPPY or UNHAPPY needs at least 500 days and CANCEL at least 100, so with no date (-1)
        // both fail; any other response, including none, passes.
        val canShowForChoice = preferences.feedbackPromptResponse.let {
                (it != RatingChoice.HAPPY && it != RatingChoice.UNHAPPY || daysSinceLastPrompt >= 500)
                        && (it != RatingChoice.CANCEL || daysSinceLastPrompt >= 100)
            }

        if (!canShowForChoice)
            // answered too recently
            return false

        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        if (hour < 17)
            // not in the evening yet
            return false

        val wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        val isWifi = wifiInfo != null && wifiInfo.isConnected

        if (!isWifi)
            // no wifi
            return false

        val successfulUploads = preferences.oracleUploadSuccessCount

        return successfulUploads >= 10
    }
    
    fun recordResponse(userResponse: RatingChoice) {
        preferences.feedbackPromptResponse = userResponse
    }
    
    companion object {
        /**
         * Each call builds a new instance rather than returning a cached one.
         */
        fun getInstance(context: Context): RatingPrompter = RatingPrompter(context)
    }
    
    fun markPrompted() {
        preferences.resetOracleUploadSuccessCount()
    }
    
    fun markDismissed() {
        preferences.incrementOracleUploadSuccessCount()
    }
}
