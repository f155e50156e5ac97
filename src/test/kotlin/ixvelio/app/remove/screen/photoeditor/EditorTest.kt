/*
 * Exercises the photo editor activity and its undo history under Robolectric with native graphics.
 * open saves a blank 40×30 bitmap through EditorFileManager and launches EditorActivity on its
 * file URI, as the picker would. The click helper finds a shown TextView by its exact text
 * anywhere under the root view, clicks it and idles the main looper, so each menu step settles
 * before the next one. The tests check that edits enable Save and undo only when they change
 * something. They also check that the daily save limit holds saves until an ad is watched, and
 * that back asks before discarding changes.
 */
package ixvelio.app.remove.screen.photoeditor

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.facebook.internal.y_2
import zo.ActivityActionRunner
import com.google.android.material.slider.Slider
import editor.EditorFileManager
import ixvelio.app.remove.R
import ixvelio.app.remove.waitUntil
import ixvelio.app.remove.customview.SaveButton
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import ixvelio.app.remove.screen.photoeditor.view.EditorToolMenuView
import ixvelio.app.remove.screen.photoeditor.view.SnapPhotoEditorView
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import undo.UndoManager

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** Opens the editor on a new image the way the picker hands it over. */
    private fun open(): ActivityScenario<EditorActivity> {
        // The !! fails fast if the bitmap could not be saved; the image only needs to be a real
        // file for the editor to open.
        val path = EditorFileManager(app).saveBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888))!!
        val scenario = ActivityScenario.launch<EditorActivity>(
            Intent(app, EditorActivity::class.java).setData(Uri.fromFile(java.io.File(path)))
        )
        idle()
        return scenario
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun View.click(text: String) {
        fun find(view: View): View? = when {
            // Only shown views match, so a hidden view with the same label cannot take the click.
            // The search is depth-first in child order, so the first shown match wins.
            view is TextView && view.text == text && view.isShown -> view
            view is ViewGroup -> view.children.firstNotNullOfOrNull(::find)
            else -> null
        }
        // The search starts at rootView, so calling click on bar still reaches menu items outside
        // the bottom bar. The !! fails the test if no shown view has the text.
        find(rootView)!!.performClick()
        idle()
    }

    private val Activity.save get() = findViewById<SaveButton>(R.id.btnSave)
    private val Activity.menu get() = findViewById<EditorToolMenuView>(R.id.editorToolMenu)
    private val Activity.editor get() = findViewById<SnapPhotoEditorView>(R.id.snapPhotoEditorView)
    /**
     * The two undo buttons must agree, so every undo check also tests that the toolbar copy is
     * kept in step.
     */
    private fun Activity.undoEnabled(): Boolean {
        assertEquals(findViewById<View>(R.id.btnUndo).isEnabled, findViewById<View>(R.id.btnToolbarUndo).isEnabled)
        return findViewById<View>(R.id.btnUndo).isEnabled
    }

    @Test
    fun filterIsAppliedUndoneRedoneAndSaved() {
        open().use { scenario ->
            scenario.onActivity { activity ->
                val bar = activity.findViewById<ViewGroup>(R.id.bottomNavigation)
                val tools = (bar.getChildAt(0) as ViewGroup).children.map { (it as TextView).text }.toList()
                // The first child of the bottom bar holds the tool tabs, in this order.
                assertEquals(listOf("Filter", "Crop", "Adjust", "Stickers", "Text"), tools)
                assertFalse(activity.save.isEnabled)

                bar.click("Filter")
                assertTrue(activity.menu.isVisible && activity.menu.binding.menuFilter.isVisible)
                // Picking Trendy and then Brightness sets a live preview filter on the editor view
                // and enables Save before anything is applied.
                bar.click("Trendy")
                bar.click("Brightness")
                assertTrue(activity.editor.filter is GPUImageBrightnessFilter)
                assertTrue(activity.findViewById<Slider>(R.id.sliderFilter).isVisible)
                assertTrue(activity.save.isEnabled)

                // Apply commits the preview: the menu closes, the live filter is cleared and one
                // undo step exists.
                bar.click("Apply")
                assertFalse(activity.menu.isVisible)
                assertNull(activity.editor.filter)
                assertTrue(activity.undoEnabled())

                // Worked sequence: after undo there is no undo step and one redo step, and Save is
                // disabled, so Save follows whether there is an edit to keep. Redo brings both
                // back.
                activity.findViewById<View>(R.id.btnUndo).performClick()
                idle()
                assertFalse(activity.undoEnabled())
                assertTrue(activity.findViewById<View>(R.id.btnRedo).isEnabled)
                assertFalse(activity.save.isEnabled)
                activity.findViewById<View>(R.id.btnRedo).performClick()
                idle()
                assertTrue(activity.undoEnabled())
                assertTrue(activity.save.isEnabled)

                activity.save.performClick()
                idle()
                // The saved file lands in the app's external Pictures folder. Save then turns off
                // again, and the latest dialog shows the success text.
                assertEquals(1, app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES)!!.listFiles()!!.size)
                assertFalse(activity.save.isEnabled)
                val saved = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.vContent)
                assertEquals(activity.getString(R.string.editor_save_success), saved.text)
            }
        }
    }

    @Test
    fun historyKeepsUndoAndRedoStacks() {
        val history = UndoManager()
        val first = EditorState(EditorTool.FILTER, Uri.parse("file:///a"))
        val second = EditorState(EditorTool.CROP, Uri.parse("file:///b"))
        // Once first is committed it only becomes current, so undo has no earlier state to return
        // to and returns false.
        history.update(first, true)
        assertFalse(history.undo())
        history.update(second, true)
        val pending = second.copy(change = editor.EditorChange(gpufilter.FilterType.HUE, 10f))
        history.update(pending, false)
        // undoStack keeps the current state on top, newest first. It stays [second, first] after
        // the update with false, so the pending change was not pushed.
        assertEquals(listOf(second, first), history.undoStack.toList())
        assertTrue(history.undo())
        assertEquals(first, history.current())
        assertTrue(history.redo())
        assertEquals(second, history.current())
        history.undo()
        // A committed update after an undo clears redoStack, so redo can no longer return to the
        // undone state.
        history.update(second, true)
        assertTrue(history.redoStack.isEmpty())
    }

    @Test
    fun adjustmentsStickersAndTextAreAppliedOnlyWhenTheyChangeSomething() {
        open().use { scenario ->
            scenario.onActivity { activity ->
                val bar = activity.findViewById<View>(R.id.bottomNavigation)
                bar.click("Adjust")
                // Opening Adjust and applying without moving a slider adds no undo step.
                bar.click("Apply")
                assertFalse(activity.undoEnabled())

                bar.click("Adjust")
                val slider = activity.menu.binding.menuAdjust.getChildAt(0) as Slider
                // Worked case: 80 on the first slider gives a preview filter group, and moving
                // back to 50 clears it, so at 50 no filter is set.
                slider.value = 80f
                assertTrue(activity.editor.filter is GPUImageFilterGroup)
                slider.value = 50f
                assertNull(activity.editor.filter)

                bar.click("Stickers")
                bar.click("Nature")
                // Stickers are found by tag, which is the drawable resource id each sticker view
                // carries.
                bar.rootView.findViewWithTag<View>(R.drawable.sticker_sun).performClick()
                assertTrue(activity.editor.graphicView.hasGraphics())
                // Close drops the sticker that was placed rather than keeping it.
                bar.click("Close")
                assertFalse(activity.editor.graphicView.hasGraphics())

                bar.click("Text")
                // The test walks the Default, Colorful and Size tabs and returns to Default before
                // adding text. Applying the text then leaves one undo step and no graphics on the
                // overlay.
                listOf("Default", "Colorful", "Size").forEach { bar.click(it) }
                bar.click("Default")
                bar.click("Add text")
                assertTrue(activity.editor.graphicView.hasGraphics())
                bar.click("Apply")
                assertTrue(activity.undoEnabled())
                assertFalse(activity.editor.graphicView.hasGraphics())
            }
        }
    }

    @Test
    fun dailyLimitOffersTheAdAndOnlyAWatchedAdSaves() {
        open().use { scenario ->
            scenario.onActivity { activity ->
                val viewModel = activity.getEditorViewModel()
                // The save counter lives in the app's DataStore, which outlives a single test.
                kotlinx.coroutines.runBlocking { datastore.DataStoreProvider.getDataStore(app).edit { it.clear() } }
                // The clear also removes every other key in that DataStore, PRO_USER included.
                // saveCounter is filled in asynchronously, so the test waits for it to read zero
                // before counting.
                waitUntil { viewModel.saveCounter?.editor == 0 }
                // Worked case: three saves move the editor count from 0 to 3, and the limit counts
                // as reached only after the third.
                repeat(3) { saves ->
                    assertFalse(viewModel.isLimitReached("editor"))
                    viewModel.saveImage()
                    waitUntil { viewModel.saveCounter?.editor == saves + 1 }
                }
                assertTrue(viewModel.isLimitReached("editor"))
                // isLimitReached returns false while y_2.a0(true) is in effect. Setting it back to
                // false keeps the rest of the test limited.
                y_2.a0(true)
                assertFalse(viewModel.isLimitReached("editor"))
                y_2.a0(false)

                val bar = activity.findViewById<View>(R.id.bottomNavigation)
                bar.click("Filter")
                bar.click("Classic")
                bar.click("Invert")
                // With the limit reached and a change pending, the Save label becomes the limit
                // text. A click without a watched ad shows the not-watched text and writes
                // nothing, so the folder keeps its three files.
                assertEquals(activity.getString(R.string.editor_save_limit), activity.save.text)
                activity.save.performClick()
                assertTrue(ixvelio.app.remove.screenTexts(activity).contains(activity.getString(R.string.toast_not_watch_ads)))
                val pictures = app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES)!!
                assertEquals(3, pictures.listFiles()!!.size)
                // watchNextAd lets the next save through, which makes four files.
                ActivityActionRunner.watchNextAd()
                activity.save.performClick()
                assertEquals(4, pictures.listFiles()!!.size)
            }
        }
    }

    @Test
    fun backAsksOnlyWithUnsavedChangesAndThePopupResetsEdits() {
        open().use { scenario ->
            scenario.onActivity { activity ->
                val bar = activity.findViewById<View>(R.id.bottomNavigation)
                // Opening Crop without changes and pressing back only closes the menu; the
                // activity stays open.
                bar.click("Crop")
                activity.onBackPressed()
                idle()
                assertFalse(activity.isFinishing)
                assertFalse(activity.menu.isVisible)

                bar.click("Filter")
                bar.click("Scenes")
                bar.click("Sketch")
                // showEditorPopup starts an activity for result with the action name
                // select_editor_popup. An OK result clears both the editor's live filter and the
                // filter menu's selection.
                activity.showEditorPopup()
                val request = shadowOf(activity).nextStartedActivityForResult
                assertEquals("select_editor_popup", request.intent.getStringExtra("action_name"))
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
                idle()
                assertNull(activity.editor.filter)
                assertNull(activity.menu.binding.menuFilter.getFilter())

                bar.click("Classic")
                bar.click("Invert")
                // With an unapplied Invert filter, back shows a dialog instead of finishing. The
                // dialog's positive button then finishes the activity.
                activity.onBackPressed()
                idle()
                val dialog = ShadowDialog.getLatestDialog() as AlertDialog
                assertEquals(activity.getString(R.string.popup_back_body), dialog.findViewById<TextView>(android.R.id.message)!!.text)
                assertFalse(activity.isFinishing)
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                idle()
                assertTrue(activity.isFinishing)
            }
        }
    }

    @Test
    fun holdingCompareShowsTheOriginalAndBackWithoutChangesCloses() {
        open().use { scenario ->
            scenario.onActivity { activity ->
                val compare = activity.findViewById<View>(R.id.btnCompare)
                val original = activity.findViewById<View>(R.id.imgOriginal)
                // The compare button reacts to raw touch events rather than clicks, so the
                // original is visible only between ACTION_DOWN and ACTION_UP.
                compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
                assertTrue(original.isVisible)
                compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
                assertFalse(original.isVisible)
                // With no edits, back finishes the activity straight away, without the dialog and
                // with no idle needed.
                activity.onBackPressed()
                assertTrue(activity.isFinishing)
            }
        }
    }
}
