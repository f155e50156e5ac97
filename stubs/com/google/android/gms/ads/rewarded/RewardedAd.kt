/*
 * Stand-in for Google Mobile Ads' rewarded ad: no ad network is reached and no ad is shown. The
 * ad counts as not watched unless a test says otherwise with [RewardedAd.setWatched].
 */
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context

class RewardedAd private constructor() {

    /** Reports whether the user watched the whole ad. */
    fun show(activity: Activity, onResult: (Boolean) -> Unit) = onResult(watched)

    companion object {
        private var watched = false

        fun load(context: Context) = RewardedAd()

        fun setWatched(value: Boolean) {
            watched = value
        }
    }
}
