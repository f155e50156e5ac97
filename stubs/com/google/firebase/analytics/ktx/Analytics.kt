/*
 * Stand-in for firebase-analytics-ktx's Firebase.analytics (not served here; an analytics service is
 * not rebuilt): it keeps what the app reports on this device instead of sending it.
 */
package com.google.firebase.analytics.ktx

import com.google.firebase.ktx.Firebase

val Firebase.analytics: LocalAnalytics
    get() = LocalAnalytics

object LocalAnalytics {
    /** The user properties as the app last set them. */
    val userProperties = mutableMapOf<String, String?>()

    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }
}
