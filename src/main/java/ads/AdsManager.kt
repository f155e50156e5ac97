package ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.flow.MutableStateFlow
import rm.y1_2
import zo.ActivityActionRunner

/** The app's ad manager. */
class AdsManager(context: Context) {

    /** Shows a rewarded ad to the editor; [onFinished] runs only when the whole ad was watched, else a warning shows. */
    fun showAd(activity: Activity, onFinished: () -> Unit) = rewardedAd.run(activity, dh.DispatchLambda(17, onFinished, activity))

    /** The banner the ad slots show; none (null) while ads are off. */
    @JvmField val bannerState = y1_2(MutableStateFlow<AdView?>(null))
    /**
     * The consent manager made here is the one initialize checks before it starts the SDK.
     */
    @JvmField val bannerFactory = BannerAdFactory(context, ConsentManager(context))
    private val interstitialAd = FullScreenAd()
    private val rewardedAd = ActivityActionRunner()
    private val appOpenAd = FullScreenAd()
    private val nativeAd = FullScreenAd()
    private val rewardedInterstitialAd = FullScreenAd()
    /**
     * Set only after the SDK starts and never cleared, so each later initialize call does nothing.
     */
    private var initialized = false

    fun interstitialAd() = interstitialAd
    fun rewardedAd() = rewardedAd
    fun appOpenAd() = appOpenAd
    fun nativeAd() = nativeAd
    fun rewardedInterstitialAd() = rewardedInterstitialAd
    fun isInitialized() = initialized

    /** Starts the ad SDK once consent lets ads be requested. */
    fun initialize() {
        // Without consent the SDK stays off, and a later call can try again.
        if (!initialized && bannerFactory.consentManager.canRequestAds()) {
            MobileAds.initialize(bannerFactory.context)
            initialized = true
        }
    }
}
