package com.facebook.appevents

import kotlinx.coroutines.delay

/** Coroutine helpers the app's code calls by these names. */
object j_2 {
    /** kotlinx.coroutines' delay. */
    @JvmStatic
    suspend fun r(timeMillis: Long) = delay(timeMillis)
}
