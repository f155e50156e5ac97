package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.ktx.Firebase

/** Stand-in for Firebase Analytics' Kotlin accessor (analytics-ktx is not served): events are recorded locally and sent nowhere. */
object LocalAnalytics {
    val events = mutableListOf<Pair<String, Bundle>>()

    fun logEvent(name: String, params: Bundle) {
        events += name to params
    }
}

val Firebase.analytics: LocalAnalytics
    get() = LocalAnalytics
