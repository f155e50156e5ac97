package helpers

import android.os.Bundle
import app.ui.LauncherCallback

/** Home's helper: logs its analytics events. */
class ActivityHelper : LauncherCallback {
    /**
     * Forwards name and params unchanged to the client's zzy.
     */
    fun logFirebaseEvent(name: String, params: Bundle) = analytics.Analytics.instance().client.zzy(name, params)
}
