/*
 * Covers what the launcher does on a first start and on a later one. On a first start it shows the
 * walkthrough, where Skip, or Next on the last page, stores IS_ONBOARDING_SHOWN and opens home. On
 * a later start with a billing purchase, it goes straight to home without the premium offer, and
 * the purchase reaches the PRO_USER key in DataStore. Each test drives the main looper by hand, so
 * posted work runs only when idle or idleFor is called.
 */
package ixvelio.app.remove

import android.os.Looper
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import app.onboarding.OnboardingDone
import app.onboarding.OnboardingStates
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.facebook.internal.y_2
import datastore.DataStoreProvider
import ixvelio.app.remove.screen.onboarding.OnboardingActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import ixvelio.app.remove.screen.home.HomeComposeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun firstStartShowsTheWalkthroughWhoseSkipOpensHome() {
        ActivityScenario.launch(OnboardingActivity::class.java).use { scenario ->
            assertEquals(Lifecycle.State.RESUMED, scenario.state)
            // Half a second of looper time lets the posted work settle before the navigation state
            // and screen texts are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // On a first start the state must still be OnboardingStates, not an OnboardingDone,
            // because the walkthrough is waiting for the user.
            scenario.onActivity { activity ->
                assertEquals(OnboardingStates, activity.viewModel.shouldNavigateState.value)
                assertTrue(screenTexts(activity).containsAll(listOf("Remove unwanted objects from your photos", "Skip", "Next")))
                clickText(activity, "Skip")
                assertTrue(y_2.u(activity, "IS_ONBOARDING_SHOWN", false))
                assertEquals(HomeComposeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
                // The Skip click must also appear among the recorded analytics events under
                // ONBOARD_WALKTHROUGH_CLICK_SKIP.
                assertTrue(kd.Analytics.getInstance().a.events.contains("ONBOARD_WALKTHROUGH_CLICK_SKIP"))
            }
        }
    }

    @Test
    fun nextTurnsThePagesAndTheLastOneOpensHome() {
        ActivityScenario.launch(OnboardingActivity::class.java).use { scenario ->
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            scenario.onActivity { activity ->
                repeat(2) {
                    // Worked case: the walkthrough has three pages. The first two Next clicks turn
                    // a page and start nothing; the third, on the page with the restore text,
                    // opens home.
                    clickText(activity, "Next")
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                    assertEquals(null, shadowOf(activity).nextStartedActivity)
                }
                assertTrue(screenTexts(activity).contains("Restore old and blurry photos"))
                clickText(activity, "Next")
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                assertEquals(HomeComposeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            }
        }
    }

    @Test
    fun laterStartTakesThePurchaseIntoTheProFlagThroughTheJavaSuspendLambda() {
        val app = IxveLioApplication.instance
        y_2.V(app, "IS_ONBOARDING_SHOWN", true)
        // Purchases set through BillingClient are static, so the finally block clears them to keep
        // them out of later tests.
        BillingClient.setPurchases(Purchase("{\"productIds\":[\"premium_monthly\"]}"))
        try {
            val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // getBooleanExtra is given a default of true, so a missing bundle_should_open_premium
            // extra would fail the check just as a true value would. This matches
            // OnboardingDone(false).
            assertEquals(OnboardingDone(false), activity.viewModel.shouldNavigateState.value)
            val home = shadowOf(activity).nextStartedActivity
            assertEquals(HomeComposeActivity::class.java.name, home.component!!.className)
            assertEquals(false, home.getBooleanExtra("bundle_should_open_premium", true))
            assertTrue(activity.isFinishing)
            // ProUserFlagSync, started by the flow, writes the flag through DataStore's edit on the main thread.
            val key = booleanPreferencesKey("PRO_USER")
            // The flag is written asynchronously, so the test waits for the key to appear before
            // reading it. Reading straight away could see null.
            waitUntil { runBlocking { DataStoreProvider.getDataStore(app).data.first()[key] } != null }
            assertEquals(true, runBlocking { DataStoreProvider.getDataStore(app).data.first()[key] })
        } finally {
            BillingClient.setPurchases()
        }
    }
}
