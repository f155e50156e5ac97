/*
 * Stand-in for firebase-analytics-ktx's `Firebase.analytics` (not served here): no analytics
 * service is reached; events are recorded in this process.
 */
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.ktx.Firebase

class LocalAnalytics {
    val events = mutableListOf<Pair<String, Bundle>>()

    fun logEvent(name: String, params: Bundle) {
        events += name to params
    }
}

private val local = LocalAnalytics()

val Firebase.analytics: LocalAnalytics
    get() = local
