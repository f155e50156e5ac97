/*
 * Stand-in for firebase-analytics-ktx's Firebase.analytics (not served here; an analytics service is
 * not rebuilt): it keeps what the app reports on this device instead of sending it.
 */
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.ktx.Firebase

val Firebase.analytics: LocalAnalytics
    get() = LocalAnalytics

object LocalAnalytics {
    val events = mutableListOf<Pair<String, Bundle>>()

    fun logEvent(name: String, params: Bundle) {
        events += name to params
    }
}
