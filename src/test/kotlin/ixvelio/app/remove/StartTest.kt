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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun firstStartGoesToTheWalkthrough() {
        ActivityScenario.launch(OnboardingActivity::class.java).use { scenario ->
            assertEquals(Lifecycle.State.RESUMED, scenario.state)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            scenario.onActivity { assertEquals(OnboardingStates, it.viewModel.shouldNavigateState.value) }
        }
    }

    @Test
    fun laterStartTakesThePurchaseIntoTheProFlagThroughTheJavaSuspendLambda() {
        val app = IxveLioApplication.instance
        y_2.V(app, "IS_ONBOARDING_SHOWN", true)
        BillingClient.setPurchases(Purchase("{\"productIds\":[\"premium_monthly\"]}"))
        ActivityScenario.launch(OnboardingActivity::class.java).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { assertEquals(OnboardingDone(false), it.viewModel.shouldNavigateState.value) }
            // ProUserFlagSync, started by the flow, writes the flag through DataStore's edit, whose
            // transform runs on the main thread.
            val key = booleanPreferencesKey("PRO_USER")
            var stored: Boolean? = null
            for (i in 0 until 100) {
                stored = runBlocking { DataStoreProvider.getDataStore(app).data.first()[key] }
                if (stored != null) break
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertEquals(true, stored)
        }
        BillingClient.setPurchases()
    }
}
