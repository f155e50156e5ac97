package tracking

import android.os.Bundle

/** An analytics event by name. */
class TrackingEvent(private val eventName: String) {
    /**
     * A fresh empty Bundle on each call: events carry only their name.
     */
    fun log() = analytics.Analytics.instance().client.zzy(eventName, Bundle())
}
