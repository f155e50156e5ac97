package ads

/** The interstitial ads' state: at_quit marks the ad shown when the user leaves home. */
object InterAdManager {
    /**
     * Starts false and is one value for the whole process.
     */
    var at_quit = false
}
