/*
 * Robolectric tests of the Compose home screen. Each launches HomeComposeActivity and idles the
 * main looper, drives it by visible text through screenTexts and clickText, and inspects the
 * activities it starts through Robolectric shadows. They cover a tool card starting the picker
 * only once photos may be read and passing the picked image to its tool, the rating dialog on back
 * with the temp file cleanup, and what home starts for a shared image or a premium request.
 */
package ixvelio.app.remove

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.dialog.RatingDialogFragment
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.facebook.internal.y_2
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.removebg.RemoveBackgroundActivity
import ixvelio.app.remove.screen.share.ShareImageToIxveLioActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.StoragePaths
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Idling right after launch lets the first composition and any start-up navigation run before
     * the test looks at the screen.
     */
    private fun home(intent: Intent = Intent(ApplicationProvider.getApplicationContext(), HomeComposeActivity::class.java)) =
        ActivityScenario.launch<HomeComposeActivity>(intent).also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun aToolCardOpensThePickerForItsToolOnceThePhotosMayBeRead() {
        home().use { scenario ->
            scenario.onActivity { activity ->
                assertTrue(screenTexts(activity).containsAll(listOf("Remove background", "Restore photo", "Photo editor", "Settings")))
                // Refused: nothing opens.
                shadowOf(activity.application).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES)
                clickText(activity, "Remove background")
                // Only a started picker would count; any other started activity is dropped by the
                // takeIf.
                assertNull(shadowOf(activity).nextStartedActivityForResult?.intent?.component?.className?.takeIf { it == ImagePickerActivity::class.java.name })
                shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
                clickText(activity, "Remove background")
                // Once granted, the same click starts the picker for a result, tagged with the
                // tool's feature name.
                val picker = shadowOf(activity).nextStartedActivityForResult.intent
                assertEquals(ImagePickerActivity::class.java.name, picker.component!!.className)
                assertEquals("remove_background", picker.getStringExtra(ImagePickerActivity.FEATURE))
                // The picked image opens in its tool.
                val image = Uri.parse("content://media/external/images/media/7")
                // Feeding back a result as the picker would, with the image and feature, makes
                // home start that tool with the image as EXTRA_STREAM.
                shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(image).putExtra(ImagePickerActivity.FEATURE, "remove_background"))
                val tool = shadowOf(activity).nextStartedActivity
                assertEquals(RemoveBackgroundActivity::class.java.name, tool.component!!.className)
                assertEquals(image, tool.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
                clickText(activity, "One touch remove")
                val oneTouch = shadowOf(activity).nextStartedActivityForResult.intent
                // One touch remove starts the picker for object removal, with auto_ai as the tab.
                assertEquals("remove_object", oneTouch.getStringExtra(ImagePickerActivity.FEATURE))
                assertEquals("auto_ai", oneTouch.getStringExtra("tab"))
            }
        }
    }

    @Test
    fun backAsksForARatingUntilOneIsGivenThenCleansUpAndCloses() {
        home().use { scenario ->
            scenario.onActivity { activity ->
                val temp = File(StoragePaths.appDirPath(), "temp_cut.png").apply { writeText("x") }
                // Only the temp_ file is expected to go; saved.png must survive the cleanup.
                val kept = File(StoragePaths.appDirPath(), "saved.png").apply { writeText("x") }
                activity.onBackPressed()
                shadowOf(Looper.getMainLooper()).idle()
                // The rating dialog is added with an empty tag.
                val dialog = activity.supportFragmentManager.findFragmentByTag("") as RatingDialogFragment
                assertFalse(activity.isFinishing)
                // Five stars: the store listing opens, the rating is stored, home cleans up and closes.
                dialog.requireView().findViewById<View>(R.id.star5).performClick()
                dialog.requireView().findViewById<View>(R.id.rating_submit).performClick()
                // After submit, submitted_rating reads true, so later back presses skip the
                // dialog.
                assertTrue(y_2.u(activity, "submitted_rating", false))
                assertFalse(temp.exists())
                assertTrue(kept.exists())
                assertTrue(activity.isFinishing)
                // Once rated, back cleans up and closes at once.
                val again = File(StoragePaths.appDirPath(), "temp_more").apply { mkdirs() }
                activity.onBackPressed()
                assertFalse(again.exists())
            }
        }
    }

    @Test
    fun aSharedImageOpensTheShareScreenAndThePremiumFlagOpensPremium() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val image = Uri.parse("content://media/external/images/media/7")
        home(Intent(context, HomeComposeActivity::class.java).putExtra(Intent.EXTRA_STREAM, image)).use { scenario ->
            scenario.onActivity { activity ->
                val share = shadowOf(activity).nextStartedActivity
                assertEquals(ShareImageToIxveLioActivity::class.java.name, share.component!!.className)
                assertEquals(image, share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
                // Home removes the stream extra from its own intent after passing the image on.
                assertFalse(activity.intent.hasExtra(Intent.EXTRA_STREAM))
            }
        }
        home(Intent(context, HomeComposeActivity::class.java).putExtra("bundle_should_open_premium", true)).use { scenario ->
            scenario.onActivity { activity ->
                val premium = shadowOf(activity).nextStartedActivity
                assertEquals(PremiumPlanActivity::class.java.name, premium.component!!.className)
                // The premium screen is told it was opened from splash_screen, and a time after
                // zero is stored under LAST_TIME_SHOW_POPUP_PREMIUM.
                assertEquals("splash_screen", premium.getStringExtra("source"))
                assertTrue(y_2.x(activity, "LAST_TIME_SHOW_POPUP_PREMIUM") > 0)
            }
        }
    }
}
