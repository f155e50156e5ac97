/*
 * Exercises the profile photo editor through its screen: loading and cutting out a photo, choosing
 * a background colour and frame ratio, and saving under the ad or premium gate. Each test instance
 * starts a backend and closes it after the test. Most tests open a generated photo through the
 * same intent the picker uses, then poll with waitUntil until the screen reaches the state under
 * test. saveThrough taps save and then one button of the download dialog, idling the main looper
 * after each tap so the dialog and its effects run.
 */
package ixvelio.app.remove.screen.profilephoto

import ixvelio.app.remove.chip
import ixvelio.app.remove.photo
import ixvelio.app.remove.savedPictures
import ixvelio.app.remove.startBackend
import ixvelio.app.remove.waitUntil
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.card.MaterialCardView
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import ixvelio.app.remove.screenTexts
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import removebg.BackgroundRemover
import zo.ActivityActionRunner

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfilePhotoTest {
    /**
     * A backend is started for each test instance and closed in stopBackend after the test.
     */
    private val backend = startBackend()

    @After
    fun stopBackend() = backend.close()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The photo, opened as the picker opens the passport_maker tool. */
    private fun open(width: Int = 60, height: Int = 40) = launch(photo(width, height))

    private fun launch(uri: Uri): ProfilePhotoActivity {
        lateinit var activity: ProfilePhotoActivity
        // The photo travels in EXTRA_STREAM, and onActivity runs synchronously, so activity is set
        // before it is returned.
        val intent = Intent(context, ProfilePhotoActivity::class.java).putExtra(Intent.EXTRA_STREAM, uri)
        ActivityScenario.launch<ProfilePhotoActivity>(intent).onActivity { activity = it }
        return activity
    }

    private fun view(activity: Activity, id: Int): View = activity.findViewById(id)

    private fun params(activity: Activity, id: Int) = view(activity, id).layoutParams as ConstraintLayout.LayoutParams

    /** Save, then the download dialog's button [which]. */
    private fun saveThrough(activity: ProfilePhotoActivity, which: Int) {
        view(activity, R.id.btnSave).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun passportMakerSavesTheCutOutFramedOnTheChosenColourAfterAWatchedAd() {
        val activity = open()
        // Save becomes enabled only once the cut-out is ready.
        waitUntil { view(activity, R.id.btnSave).isEnabled }
        val card = view(activity, R.id.colorCard) as MaterialCardView
        assertEquals(Color.WHITE, card.cardBackgroundColor.defaultColor)
        chip(activity.findViewById(R.id.colorList), "#2196F3").performClick()
        chip(activity.findViewById(R.id.ratioList), "1:1").performClick()
        assertEquals(Color.parseColor("#2196F3"), card.cardBackgroundColor.defaultColor)
        assertEquals("1:1", params(activity, R.id.imBackground).dimensionRatio)

        // Marks the next ad as watched, so the negative dialog button goes on to save.
        ActivityActionRunner.watchNextAd()
        saveThrough(activity, AlertDialog.BUTTON_NEGATIVE)
        waitUntil { savedPictures().isNotEmpty() }
        val saved = savedPictures().single().inputStream().use { BitmapFactory.decodeStream(it) }
        // 60 by 60 in blue, the 60 by 40 cut-out against the bottom edge: its red square, not its white.
        assertEquals(60, saved.height)
        assertEquals(Color.parseColor("#2196F3"), saved.getPixel(5, 5))
        assertEquals(Color.parseColor("#2196F3"), saved.getPixel(5, 35))
        assertEquals(Color.RED, saved.getPixel(30, 40))
    }

    @Test
    fun ratioPinsTheImageToTheBottomWhenItIsWiderThanTheFrameElseToTheTop() {
        val wide = open(60, 40)
        // 60 / 40 gives the image ratio "1.5", which appears once the photo has loaded.
        waitUntil { params(wide, R.id.imProfile).dimensionRatio == "1.5" }
        // The default 3:4 frame is 0.75, narrower than 1.5, so the image is pinned to the bottom
        // and its top is left unset.
        assertEquals("3:4", params(wide, R.id.imBackground).dimensionRatio)
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, params(wide, R.id.imProfile).bottomToBottom)
        assertEquals(ConstraintLayout.LayoutParams.UNSET, params(wide, R.id.imProfile).topToTop)

        // 30 / 60 gives 0.5, below 0.75, so the image is pinned to the top instead.
        val tall = open(30, 60)
        waitUntil { params(tall, R.id.imProfile).dimensionRatio == "0.5" }
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, params(tall, R.id.imProfile).topToTop)
        assertEquals(ConstraintLayout.LayoutParams.UNSET, params(tall, R.id.imProfile).bottomToBottom)
    }

    @Test
    fun aFailedCutOutOffersRetryDisabledWhileLoadingAndAnUnreadableImageCloses() {
        val retried = CompletableDeferred<Bitmap>()
        var calls = 0
        // The first call fails with IOException, because calls++ compares before incrementing.
        // Later calls wait on retried, so the test decides when the retry ends.
        loadKoinModules(module { single<BackgroundRemover> { BackgroundRemover { if (calls++ == 0) throw IOException("offline") else retried.await() } } })
        val activity = open()
        val retry = view(activity, R.id.btnRetry)
        waitUntil { retry.visibility == View.VISIBLE && retry.isEnabled }
        // While the cut-out has failed, save and share stay disabled.
        assertFalse(view(activity, R.id.btnSave).isEnabled)
        assertFalse(view(activity, R.id.btnShare).isEnabled)

        retry.performClick()
        // Retry is disabled while the second call is pending.
        waitUntil { !retry.isEnabled }
        retried.complete(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888))
        waitUntil { view(activity, R.id.btnSave).isEnabled }
        assertEquals(View.GONE, retry.visibility)

        // A uri to a file that does not exist cannot be decoded, and the activity finishes.
        val missing = launch(Uri.fromFile(File(context.cacheDir, "missing.png")))
        waitUntil { missing.isFinishing }
    }

    @Test
    fun withoutAWatchedAdOrPremiumNothingIsSaved() {
        val activity = open()
        waitUntil { view(activity, R.id.btnSave).isEnabled }
        saveThrough(activity, AlertDialog.BUTTON_NEGATIVE)
        // The ad was not watched: the warning snack shows with its launch event.
        waitUntil { screenTexts(activity).contains(activity.getString(R.string.toast_not_watch_ads)) }
        // The analytics recorder keeps every logged event name, including this one for the
        // warning.
        assertTrue(kd.Analytics.getInstance().a.events.contains("TOAST_WATCH_ENTIRED_AD_LAUNCH"))

        // The positive button opens the premium plan screen for a result instead of saving.
        saveThrough(activity, AlertDialog.BUTTON_POSITIVE)
        val plan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PremiumPlanActivity::class.java.name, plan.intent.component?.className)
        assertEquals("select_profile_photo_popup", plan.intent.getStringExtra("source"))
        // A cancelled plan result must leave nothing saved.
        shadowOf(activity).receiveResult(plan.intent, Activity.RESULT_CANCELED, null)
        waitUntil { activity.scope == null }
        // The pause and looper idle give any pending save time to land before the check that
        // nothing was saved.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(savedPictures().isEmpty())
    }
}
