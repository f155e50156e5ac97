/*
 * Robolectric tests for the restoration and anime result screens, run against a local backend
 * started for each test. Each opens a ResultScreen activity on a small generated photo, waits
 * until its view model has an image path, then clicks views by id and reads the RestorationState
 * back through onActivity. Started intents are taken from the shadow application, and chooser
 * intents are unwrapped to the intent they carry. In two tests y_2.a0(true) is called partway and
 * y_2.a0(false) after the scenario has closed.
 */
package app.restoration

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import app.dialog.DownloadEnhanceImageFragment
import app.dialog.PremiumPopupFragment
import com.facebook.internal.y_2
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.photo
import ixvelio.app.remove.startBackend
import ixvelio.app.remove.waitUntil
import ixvelio.app.remove.data.SaveCounter
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import ixvelio.app.remove.screen.restore.RestorationActivity
import kd.Analytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sp.MediaType

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResultScreensTest {
    /**
     * Built with each test instance, so each test gets its own backend, closed in stopBackend.
     */
    private val backend = startBackend()

    @After
    fun stopBackend() = backend.close()

    /** FileProvider keeps its roots in a static cache; each Robolectric test has its own data folder. */
    @Before
    fun forgetFileProviderRoots() {
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    private val app get() = IxveLioApplication.instance

    /**
     * Waiting for imagePath means the view model has taken in the photo before the test clicks
     * anything.
     */
    private fun <A : ResultScreen> open(screen: Class<A>, extras: Intent.() -> Unit = {}): ActivityScenario<A> {
        val scenario = ActivityScenario.launch<A>(Intent(app, screen).setData(photo(16, 12)).apply(extras))
        waitUntil { state(scenario).imagePath != null }
        return scenario
    }

    /**
     * onActivity runs the block on the main thread; the captured state is read after it returns,
     * so the !! fails if the view model held no state.
     */
    private fun state(scenario: ActivityScenario<out ResultScreen>): RestorationState {
        var state: RestorationState? = null
        scenario.onActivity { state = it.viewModel.state.value }
        return state!!
    }

    private fun click(scenario: ActivityScenario<out Activity>, id: Int) = scenario.onActivity { it.findViewById<View>(id).performClick() }

    /**
     * Null when no fragment has that tag; a fragment with that tag that is not a DialogFragment
     * makes the cast throw.
     */
    private fun shownDialog(scenario: ActivityScenario<out ResultScreen>, tag: String): DialogFragment? {
        var dialog: DialogFragment? = null
        scenario.onActivity { dialog = it.supportFragmentManager.findFragmentByTag(tag) as DialogFragment? }
        return dialog
    }

    private fun nextShare(): Intent {
        val started = shadowOf(app).nextStartedActivity
        // Shares may wrap their target in ACTION_CHOOSER; the inner EXTRA_INTENT is returned so
        // callers check type and package the same way.
        return if (started.action == Intent.ACTION_CHOOSER) started.getParcelableExtra(Intent.EXTRA_INTENT)!! else started
    }

    @Test
    fun restorationShowsTheResultOnTheSliderAndTheVideoOnItsPage() {
        open(RestorationActivity::class.java) { putExtra("FEATURE", "restoration") }.use { scenario ->
            scenario.onActivity {
                val slider = (it.supportFragmentManager.findFragmentById(R.id.result_container) as RestorationResultFragment).binding!!.slider
                assertNotNull(slider.before)
                // Each channel's range stretched to 0-255: the white photo's red square comes back black on cyan.
                val result = slider.after!!
                assertEquals(Color.CYAN, result.getPixel(0, 0))
                assertEquals(Color.BLACK, result.getPixel(result.width / 2, result.height / 2))
            }
            click(scenario, R.id.video_tab)
            // The video page is looked up only once downloadedPath is set.
            waitUntil { state(scenario).downloadedPath != null }
            scenario.onActivity {
                val page = it.supportFragmentManager.findFragmentById(R.id.result_container) as AnimeVideoResultFragment
                assertEquals(1, page.player!!.mediaItemCount)
            }
            // The switch to video is recorded under RESTORATION_SWITCH_VIDEO.
            assertTrue(Analytics.getInstance().a.events.contains("RESTORATION_SWITCH_VIDEO"))
            click(scenario, R.id.image_tab)
            assertEquals(MediaType.IMAGE, state(scenario).mediaType)
            click(scenario, R.id.reload)
            // Reload starts a new run; requiring both a result and isLoading false waits for that
            // run to end.
            waitUntil { state(scenario).animeResult != null && !state(scenario).isLoading }
            click(scenario, R.id.back)
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
        // The processing came from the backend, through the app's authenticated client.
        assertTrue(backend.calls.any { it.path == "/image/process" && it.claims != null })
    }

    @Test
    fun videoPlayerIsBuiltOnStartReleasedOnStopAndKeepsItsPlace() {
        open(RestorationActivity::class.java).use { scenario ->
            click(scenario, R.id.video_tab)
            waitUntil { state(scenario).downloadedPath != null }
            var page: AnimeVideoResultFragment? = null
            scenario.onActivity { page = it.supportFragmentManager.findFragmentById(R.id.result_container) as AnimeVideoResultFragment }
            // Moving down to STARTED pauses the activity: the player still exists but does not
            // play.
            scenario.moveToState(Lifecycle.State.STARTED)
            assertFalse(page!!.player!!.playWhenReady)
            // CREATED stops it: the player is released and set to null, and the fragment's
            // playWhenReady is kept false.
            scenario.moveToState(Lifecycle.State.CREATED)
            assertNull(page!!.player)
            assertFalse(page!!.playWhenReady)
            // Resuming rebuilds the player with its one media item and starts playback.
            scenario.moveToState(Lifecycle.State.RESUMED)
            waitUntil { page!!.player?.mediaItemCount == 1 }
            assertTrue(page!!.player!!.playWhenReady)
        }
    }

    @Test
    fun saveIsImmediateForPremiumElseThePopupAtTheLimitElseTheDownloadDialog() {
        open(RestorationActivity::class.java).use { scenario ->
            click(scenario, R.id.save)
            // Under the limit and before any y_2 call, save first shows the download dialog; its
            // positive button saves the image.
            val download = shownDialog(scenario, "DownloadEnhanceImageFragment") as DownloadEnhanceImageFragment
            (download.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitUntil { state(scenario).savedUri != null }

            // A counter with 3 in its eighth field reaches the limit, so save now shows the
            // premium popup instead.
            scenario.onActivity { it.viewModel.saveCounter = SaveCounter(0, 0, 0, 0, 0, 0, 0, 3, 0, 0) }
            click(scenario, R.id.save)
            assertNotNull(shownDialog(scenario, "PremiumPopupFragment") as PremiumPopupFragment?)

            // After y_2.a0(true), save on the video tab goes straight to saving the video with no
            // dialog, and isSaveAction marks it as a save.
            y_2.a0(true)
            click(scenario, R.id.video_tab)
            click(scenario, R.id.save)
            waitUntil { state(scenario).savedVideoPath != null }
            assertTrue(state(scenario).isSaveAction)
        }
        // Runs after the scenario has closed, so the activity no longer sees the change.
        y_2.a0(false)
    }

    @Test
    fun sharesTheImageFileAndTheVideoOnceSavedToEachPlatform() {
        open(RestorationActivity::class.java).use { scenario ->
            click(scenario, R.id.share_all)
            // Sharing to all apps sends a generic image type.
            assertEquals("image/*", nextShare().type)
            click(scenario, R.id.share_instagram)
            assertEquals("com.instagram.android", nextShare().`package`)
            click(scenario, R.id.video_tab)
            click(scenario, R.id.share_tiktok)
            // Sharing a video first saves it, so the test waits for savedVideoPath before reading
            // the share intent.
            waitUntil { state(scenario).savedVideoPath != null }
            val share = nextShare()
            assertEquals("com.zhiliaoapp.musically", share.`package`)
            assertEquals("video/*", share.type)
            // A save started by sharing leaves isSaveAction false, unlike an explicit save.
            assertFalse(state(scenario).isSaveAction)
        }
    }

    @Test
    fun animeEffectOpensItsResultWhichRetriesSwitchesSavesAndShares() {
        // With the photo-selected extra set, tapping an effect starts its result screen directly.
        val selection = Intent(app, EffectSelectionActivity::class.java).setData(photo(16, 12)).putExtra("extra_is_photo_selected", true)
        ActivityScenario.launch<EffectSelectionActivity>(selection).use { scenario ->
            scenario.onActivity { (it.findViewById<android.view.ViewGroup>(R.id.effects).getChildAt(2)).performClick() }
        }
        val result = shadowOf(app).nextStartedActivity
        assertEquals(AnimeResultActivity::class.java.name, result.component!!.className)
        // The third effect in the list carries the effect id manga.
        assertEquals("manga", result.getStringExtra("EFFECT"))

        // The result screen is opened with the extras of the intent the selection screen started.
        open(AnimeResultActivity::class.java) { putExtras(result) }.use { scenario ->
            click(scenario, R.id.reload)
            waitUntil { !state(scenario).isLoading }
            y_2.a0(true)
            click(scenario, R.id.save)
            waitUntil { state(scenario).savedUri != null }
            click(scenario, R.id.share_facebook)
            assertEquals("com.facebook.katana", nextShare().`package`)
            click(scenario, R.id.video_tab)
            assertEquals(MediaType.VIDEO, state(scenario).mediaType)
            click(scenario, R.id.back)
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
        y_2.a0(false)
    }
}
