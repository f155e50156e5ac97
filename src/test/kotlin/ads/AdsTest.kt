/*
 * Robolectric tests for the ad setup. The first drives the AdsManager from Koin through consent
 * states: while consent is required, building a CropViewModel requests none of the five
 * full-screen formats; once consent is obtained, launching the image picker requests each format
 * once and publishes a banner sized to the screen; a second CropViewModel requests each again and
 * leaves no banner state. The second loads two banner adapters into one RelativeLayout and checks
 * their order, sizes, unit ids and that listener events reach the shared handler.
 */
package ads

import android.widget.RelativeLayout
import androidx.core.view.children
import app.ads.BannerAdLoader
import app.ui.CropViewModel
import com.facebook.internal.y_2
import com.google.android.gms.ads.AdRequest
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler
import gh.AdMetadata
import ixvelio.app.remove.IxveLioApplication
import lh.AdRequestProvider
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import org.junit.After
import org.robolectric.Shadows.shadowOf
import picker.ImagePickerIntents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import scar.ads.ScarBannerAdapter

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app = IxveLioApplication.instance
    /**
     * The same ConsentInformation object is changed by the tests and reset after each one.
     */
    private val consent = UserMessagingPlatform.getConsentInformation(app)

    /**
     * Resetting here means each test starts from the same consent status, wherever the previous
     * one left it.
     */
    @After
    fun reset() = consent.setConsentStatus(ConsentInformation.NOT_REQUIRED)

    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    fun bannerRefreshReloadsTheFullScreenAdsOnceInitialisedAndSwapsTheBanner() {
        val ads = GlobalContext.get().get<AdsManager>()
        val formats = listOf(ads.interstitialAd(), ads.rewardedAd(), ads.appOpenAd(), ads.nativeAd(), ads.rewardedInterstitialAd())
        consent.setConsentStatus(ConsentInformation.REQUIRED)
        CropViewModel(ads)
        // All five counters are still zero: with consent required, creating the view model
        // requests nothing.
        assertEquals(listOf(0, 0, 0, 0, 0), formats.map { it.requests })
        assertNull(ads.bannerState.value)

        // Where the app starts it: the picker starts the banner refresh for its banner slot.
        consent.setConsentStatus(ConsentInformation.OBTAINED)
        ActivityScenario.launch<ImagePickerActivity>(ImagePickerIntents.createIntent(app, "editor")).use {
            // Idling the main looper lets the picker's start-up work finish before the scenario
            // closes, which is what moves every counter to 1.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf(1, 1, 1, 1, 1), formats.map { it.requests })
        val banner = ads.bannerState.value!!
        assertEquals(411, banner.adSize.width)
        assertEquals("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", banner.adUnitId)

        // The y_2 calls wrap only the second CropViewModel creation; after it every format has
        // been requested a second time and the banner state is null again.
        y_2.a0(true)
        CropViewModel(ads)
        y_2.a0(false)
        assertEquals(listOf(2, 2, 2, 2, 2), formats.map { it.requests })
        assertNull(ads.bannerState.value)
    }

    @Test
    fun bannerAdaptersLoadTheirAdViewIntoTheContainerAndReportThroughTheListener() {
        val events = mutableListOf<String>()
        val handler = object : ScarBannerAdHandler {
            override fun onAdLoaded() { events += "loaded" }
            override fun onAdFailedToLoad(errorCode: Int) { events += "failed $errorCode" }
        }
        val container = RelativeLayout(app)
        // Both adapters share one container and one handler, so the child order and the event list
        // show which adapter added or reported what.
        val scar = ScarBannerAdapter(app, null, container, gh.c_2("unit-1"), 320, 50, null, handler)
        scar.c(AdRequest.Builder().build())
        val loader = BannerAdLoader(app, container, AdRequestProvider(), AdMetadata("unit-2"), 300, 250, null, handler)
        loader.loadAd(AdRequest.Builder().build())
        // The container holds the two ad views in the order their loads were called.
        assertEquals(listOf(scar.adView, loader.adView), container.children.toList())
        assertEquals(listOf(320, 50, 300, 250), listOf(scar.adView.adSize.width, scar.adView.adSize.height, loader.adView.adSize.width, loader.adView.adSize.height))
        assertEquals(listOf("unit-1", "unit-2"), listOf(scar.adView.adUnitId, loader.adView.adUnitId))
        scar.adView.adListener.onAdLoaded()
        // Calling the ad views' listeners directly stands in for the SDK callbacks; the error code
        // 3 reaches the handler as given.
        loader.adView.adListener.onAdFailedToLoad(3)
        assertEquals(listOf("loaded", "failed 3"), events)

        // With a null container the load still runs, but the ad view is left with no unit id.
        val noContainer = ScarBannerAdapter(app, null, null, gh.c_2("unit-3"), 320, 50, null, handler)
        noContainer.c(AdRequest.Builder().build())
        assertNull(noContainer.adView.adUnitId)
    }
}
