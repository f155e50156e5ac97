package ads

/** The interstitial ads' state: at_quit is set while the app is quitting. */
object InterAdManager {
    @JvmField
    var at_quit = false
}
