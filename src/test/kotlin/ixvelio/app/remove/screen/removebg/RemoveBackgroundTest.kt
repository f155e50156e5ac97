/*
 * Covers the background remover's editors through its screen: the main brush editor with undo,
 * redo, save and back, the crop editor, the background colour editor, and recovery from a failed
 * cut-out. The open helper launches the tool with a generated 60 by 40 photo, and cutout reads the
 * bitmap rendered by the pad's brush view, which stays null until the backend's cut-out arrives.
 * Fragment switches are checked through the nav controller's current destination. Tests poll with
 * waitUntil rather than idling once, because the cut-out arrives asynchronously.
 */
package ixvelio.app.remove.screen.removebg

import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.chip
import ixvelio.app.remove.photo
import ixvelio.app.remove.savedPictures
import ixvelio.app.remove.waitUntil
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.CropImageView
import ixvelio.app.remove.screen.removebg.customview.SnapPadView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import ixvelio.app.remove.startBackend
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveBackgroundTest {
    /**
     * This is a var because failedCutOutBlocksThePadUntilRetry replaces the backend, and
     * stopBackend closes whichever one is current.
     */
    private var backend = startBackend()

    @After
    fun stopBackend() = backend.close()

    /** The 60 by 40 photo, its red square subject at (20, 10)-(40, 30), opened as the picker opens the tool. */
    private fun open(): RemoveBackgroundActivity {
        lateinit var activity: RemoveBackgroundActivity
        ActivityScenario.launch<RemoveBackgroundActivity>(RemoveBackgroundActivity.newIntent(IxveLioApplication.instance, photo()))
            .onActivity { activity = it }
        return activity
    }

    private fun cutout(activity: RemoveBackgroundActivity) =
        activity.findViewById<SnapPadView>(R.id.vSnapPad)?.getBrushImageView()?.rendered

    private fun destination(activity: RemoveBackgroundActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController.currentDestination?.id

    private fun click(activity: RemoveBackgroundActivity, id: Int) = activity.findViewById<View>(id).performClick()

    /**
     * Sends a single event of the given action at the view's centre, with down time and event time
     * both set to now.
     */
    private fun touch(view: View, action: Int) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, view.width / 2f, view.height / 2f, 0))
    }

    @Test
    fun mainEditorErasesUndoesAndSavesTheCutOut() {
        val activity = open()
        waitUntil { cutout(activity) != null }
        // The cut-out came from the backend, through the app's authenticated client.
        assertTrue(backend.calls.any { it.path == "/image/remove-background" && it.claims != null })
        val image = cutout(activity)!!
        // The corner of the photo is background, so the cut-out leaves it fully transparent.
        assertEquals(0, Color.alpha(image.getPixel(0, 0)))
        assertEquals(Color.RED, image.getPixel(30, 20))

        val brush = activity.findViewById<SnapPadView>(R.id.vSnapPad).getBrushImageView()
        // A tap at the centre of the brush view erases the middle of the cut-out at (30, 20),
        // inside the red square.
        touch(brush, MotionEvent.ACTION_DOWN)
        touch(brush, MotionEvent.ACTION_UP)
        assertEquals(0, Color.alpha(cutout(activity)!!.getPixel(30, 20)))
        assertTrue(activity.findViewById<View>(R.id.undo).isEnabled)
        // Undo restores the red pixel and enables redo.
        click(activity, R.id.undo)
        assertEquals(Color.RED, cutout(activity)!!.getPixel(30, 20))
        assertTrue(activity.findViewById<View>(R.id.redo).isEnabled)

        click(activity, R.id.save)
        // The saved toast marks the end of the save, and the newest saved picture must still hold
        // the red subject.
        waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.remove_background_saved) }
        val saved = savedPictures().last().inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(Color.RED, saved.getPixel(30, 20))
        // Once saved, back leaves at once.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cropReplacesTheEditedImage() {
        val activity = open()
        waitUntil { cutout(activity) != null }
        click(activity, R.id.btnCrop)
        waitUntil { destination(activity) == R.id.cropImageFragment }
        val crop = activity.findViewById<CropImageView>(R.id.cropImageView)
        val ratios = activity.findViewById<ViewGroup>(R.id.rvShapes)
        waitUntil { crop.cropRect.width() > 0 && ratios.childCount > 2 }
        chip(ratios, "original").performClick()
        // "original" covers the whole 60 by 40 photo.
        assertEquals(Rect(0, 0, 60, 40), crop.cropRect)
        chip(ratios, "1:1").performClick()
        // 1:1 on 60 by 40 gives a 40 by 40 square centred across the width: (60 - 40) / 2 = 10, so
        // the left edge is 10 and the right edge is 50.
        assertEquals(Rect(10, 0, 50, 40), crop.cropRect)

        click(activity, R.id.done)
        // Done returns to the main editor with the 40-wide crop as the new cut-out.
        waitUntil { destination(activity) == R.id.removeBackgroundMainEditorFragment && cutout(activity)?.width == 40 }
        // Cropped (20, 20) is original (30, 20), which is red. Cropped (0, 0) is original (10, 0),
        // which is transparent background.
        assertEquals(Color.RED, cutout(activity)!!.getPixel(20, 20))
        assertEquals(0, Color.alpha(cutout(activity)!!.getPixel(0, 0)))
    }

    @Test
    fun editBackgroundPutsAColourBehindTheSubjectWithUndoRedoAndSaves() {
        val activity = open()
        waitUntil { cutout(activity) != null }
        click(activity, R.id.editBackground)
        waitUntil { destination(activity) == R.id.editBackgroundFragment }
        val backgrounds = activity.findViewById<ViewGroup>(R.id.rvBackground)
        waitUntil { backgrounds.childCount > 2 }
        val undo = activity.findViewById<View>(R.id.undo)
        val redo = activity.findViewById<View>(R.id.redo)
        assertFalse(undo.isEnabled)
        // Background chips are labelled with their colour as eight hex digits of ARGB.
        chip(backgrounds, "#%08X".format(Color.BLUE)).performClick()
        waitUntil { undo.isEnabled }
        undo.performClick()
        // Undo after a single change empties its history, so undo disables itself and enables
        // redo.
        waitUntil { !undo.isEnabled && redo.isEnabled }
        redo.performClick()
        waitUntil { undo.isEnabled && !redo.isEnabled }
        // The banner's close hides it and keeps it closed.
        click(activity, R.id.closeMagicCutBanner)
        waitUntil { activity.findViewById<View>(R.id.magicCutBanner).visibility == View.GONE }

        click(activity, R.id.save)
        // Waits until the newest saved file decodes to a bitmap, not merely until a file exists.
        waitUntil { savedPictures().lastOrNull()?.let { file -> file.inputStream().use { BitmapFactory.decodeStream(it) } } != null }
        val saved = savedPictures().last().inputStream().use { BitmapFactory.decodeStream(it) }
        // The blue fills where the cut-out was transparent, and the subject stays red on top of
        // it.
        assertEquals(Color.BLUE, saved.getPixel(0, 0))
        assertEquals(Color.RED, saved.getPixel(30, 20))
    }

    @Test
    fun failedCutOutBlocksThePadUntilRetry() {
        // The backend is out of reach for the first cut-out.
        backend.close()
        val activity = open()
        val retry = activity.findViewById<View>(R.id.btnRetry)
        // While the cut-out has failed, the retry button shows and the block view covers the pad.
        waitUntil { retry.visibility == View.VISIBLE && activity.findViewById<View>(R.id.blockView).visibility == View.VISIBLE }
        // An error dialog is shown as well.
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
        // A fresh backend is started before the retry, and reassigning the field lets stopBackend
        // close it.
        backend = startBackend()
        retry.performClick()
        waitUntil { cutout(activity) != null }
        assertEquals(View.GONE, retry.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.blockView).visibility)
    }

    @Test
    fun backWithNothingSavedAsksFirstAndIsLogged() {
        val activity = open()
        waitUntil { cutout(activity) != null }
        click(activity, R.id.back)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.popup_back_body), dialog.findViewById<TextView>(R.id.tvContent).text.toString())
        // The secondary button keeps the user in the editor, and the back tap is logged to
        // analytics.
        dialog.findViewById<View>(R.id.vSecondary).performClick()
        assertFalse(activity.isFinishing)
        assertTrue(kd.Analytics.getInstance().a.events.contains("REMOVEBG_RESULT_CLICK_BACK"))
        click(activity, R.id.back)
        // The primary button leaves, and the looper is idled so the finish takes effect.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.vPrimary).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
