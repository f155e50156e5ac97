/*
 * Stand-in for the ad SDK's full-screen ad formats (interstitial, rewarded, app-open, native and
 * rewarded interstitial): no ad network is reached; reload() only counts the ad requests made.
 */
package ads

open class FullScreenAd {
    var requests = 0
        private set

    /** Drops the current ad and requests a new one. */
    fun reload() {
        requests++
    }
}
