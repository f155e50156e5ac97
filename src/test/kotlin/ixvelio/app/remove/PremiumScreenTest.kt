/*
 * Drives two screens under Robolectric. The first is the premium plan screen, opened through
 * PremiumIntents with the settings source: its buy button must leave y_2.K() false when billing
 * has no purchase. The second is home, whose view model must survive a recreate and must be the
 * same object that ViewModelProducer resolves.
 */
package ixvelio.app.remove

import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.premium.ViewModelProducer
import com.facebook.internal.y_2
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.home.HomeViewModel
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import premium.PremiumIntents

@RunWith(RobolectricTestRunner::class)
class PremiumScreenTest {
    @Test
    fun thePremiumScreenShowsItsKeysContentAndBuyingWithoutAPurchaseStaysUnpaid() {
        val intent = PremiumIntents.create(ApplicationProvider.getApplicationContext(), "settings", false)
        ActivityScenario.launch<PremiumPlanActivity>(intent).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            // The main looper is idled first, so the work the screen posts has filled in its texts
            // before they are read.
            scenario.onActivity { activity ->
                assertTrue(screenTexts(activity).containsAll(listOf("Premium plan", "Go premium: no ads, no limits", "Buy Premium", "Restore purchase")))
                clickText(activity, "Buy Premium")
                shadowOf(Looper.getMainLooper()).idle()
                // Billing holds no purchase here, so the buy click has nothing to complete.
                assertFalse(y_2.K())
            }
        }
    }

    @Test
    fun homeKeepsTheViewModelItsProducerResolvesAcrossARecreate() {
        ActivityScenario.launch(HomeComposeActivity::class.java).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            lateinit var first: HomeViewModel
            scenario.onActivity { first = it.viewModel }
            scenario.recreate()
            // assertSame checks identity, so a view model rebuilt on recreate would fail even if
            // it were equal to the first. ViewModelProducer(it, 2)() must also hand back that same
            // instance.
            scenario.onActivity { assertSame(first, it.viewModel); assertSame(first, ViewModelProducer(it, 2)()) }
        }
    }
}
