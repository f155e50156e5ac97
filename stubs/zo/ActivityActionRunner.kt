package zo

import android.app.Activity
import ads.FullScreenAd

/**
 * Stand-in for the rewarded ad (an ad service is not rebuilt here): no ad is shown, so each run
 * reports the ad as not watched, unless a test has called [watchNextAd].
 */
class ActivityActionRunner : FullScreenAd() {

    fun run(activity: Activity, onResult: (Boolean) -> Any?) {
        val watched = nextWatched
        nextWatched = false
        onResult(watched)
    }

    companion object {
        private var nextWatched = false

        /** For tests: the next ad counts as watched to its end. */
        fun watchNextAd() {
            nextWatched = true
        }
    }
}
