/*
 * Stand-in for firebase-analytics-ktx's Firebase.analytics (not served here; an analytics service is
 * not rebuilt): the app's one analytics stand-in, kd.Analytics, which keeps the events on this device.
 */
package com.google.firebase.analytics.ktx

import com.google.firebase.ktx.Firebase

/**
 * Gives kd.Analytics, not FirebaseAnalytics as the real extension does.
 */
val Firebase.analytics: kd.Analytics
    get() = kd.Analytics.getInstance()
