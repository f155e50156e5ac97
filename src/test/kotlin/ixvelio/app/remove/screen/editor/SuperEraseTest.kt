/*
 * Drives the Super Erase flow under Robolectric with native graphics. It covers the remove-object
 * screen's onboarding overlay, switch and ad-gated save, and the onboarding editor shown as a
 * locked demo. It also covers the premium sheet that opens from the editor's remove button, and
 * the result screen that follows when that sheet is closed. The editor helper launches the
 * onboarding activity and returns the nav host's current fragment, and the tests reach views
 * through Fragment.find. Billing purchases are static, so each test that sets one clears it in a
 * finally block.
 */
package ixvelio.app.remove.screen.editor

import android.Manifest
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.premium.sheet.PremiumEraseSheet
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import cp.ToolMode
import ixvelio.app.remove.R
import ixvelio.app.remove.photo
import ixvelio.app.remove.savedPictures
import ixvelio.app.remove.customview.SuperEraseSwitchView
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseOnboardingActivity
import ixvelio.app.remove.screen.editor.onboarding.SuperEraseResultFragment
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import zo.ActivityActionRunner

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SuperEraseTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * requireView throws if the fragment has no view yet, so find only works on fragments past
     * onCreateView.
     */
    private fun <T : View> Fragment.find(id: Int) = requireView().findViewById<T>(id)

    /** The onboarding editor, as the Super Erase switch opens it. */
    private fun editor(): Fragment {
        // host is lateinit because onActivity sets it inside a callback. The looper is idled
        // afterwards so the nav graph's start fragment is attached before it is read.
        lateinit var host: NavHostFragment
        ActivityScenario.launch(SuperEraseOnboardingActivity::class.java)
            .onActivity { host = it.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment }
        shadowOf(Looper.getMainLooper()).idle()
        // primaryNavigationFragment is the destination the nav host currently shows; the !! fails
        // the test if navigation has not settled.
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun removeObjectShowsTheOnboardingWhoseSwitchOpensSuperEraseAndSaveWaitsForTheAd() {
        lateinit var activity: RemoveObjectActivity
        // photo(8, 8) writes a tiny image file and returns its URI, set as the activity's data the
        // way the picker passes one.
        ActivityScenario.launch<RemoveObjectActivity>(Intent(app, RemoveObjectActivity::class.java).setData(photo(8, 8)))
            .onActivity { activity = it }
        val overlay = activity.findViewById<View>(R.id.onboarding)
        assertEquals(View.VISIBLE, overlay.visibility)
        // A click on the overlay hides it with GONE. The onboarding switch clicked next then
        // starts SuperEraseOnboardingActivity.
        overlay.performClick()
        assertEquals(View.GONE, overlay.visibility)
        activity.onboarding.switchView.binding.switchCompat.performClick()
        assertEquals(SuperEraseOnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Worked case: with no watched ad, the first save writes nothing. After watchNextAd, the
        // same click writes one picture, so savedPictures goes from 0 to 1.
        activity.findViewById<View>(R.id.save).performClick()
        assertTrue(savedPictures().isEmpty())
        ActivityActionRunner.watchNextAd()
        activity.findViewById<View>(R.id.save).performClick()
        assertEquals(1, savedPictures().size)
    }

    @Test
    fun onboardingEditorShowsTheDemoLocked() {
        val editor = editor()
        assertFalse(editor.find<View>(R.id.btnUndo).isEnabled || editor.find<View>(R.id.btnRedo).isEnabled)
        assertEquals("Save (3)", editor.find<TextView>(R.id.tvSave).text.toString())
        val tools = editor.find<RemoveToolsView>(R.id.bottomToolsView)
        // Both the tools view and its first child are disabled while that child stays selected, so
        // the demo shows a chosen tool that cannot be changed.
        assertFalse(tools.isEnabled || tools.getChildAt(0).isEnabled)
        assertTrue(tools.getChildAt(0).isSelected)
        val switch = editor.find<SuperEraseSwitchView>(R.id.superEraseSwitchView).binding.switchCompat
        // The switch shows as on but cannot be toggled. The pad is in AUTO mode, holds an image
        // and ignores clicks.
        assertTrue(switch.isChecked && !switch.isClickable)
        assertEquals("Remove PRO", editor.find<TextView>(R.id.vRemove).text.toString())
        val pad = editor.find<RemoveObjectPadView>(R.id.vSnapPad)
        assertTrue(pad.mode == ToolMode.AUTO && !pad.isClickable && pad.drawable != null)
        editor.find<View>(R.id.imgBack).performClick()
        assertTrue(editor.requireActivity().isFinishing)
    }

    @Test
    fun premiumSheetStaysUnpaidUntilBillingHasAPurchaseAndPostsItsResultOnDismiss() {
        val editor = editor()
        var result: Boolean? = null
        // The listener is set on the editor's child fragment manager, the one the sheet is added
        // to, before the sheet opens so its result is not missed.
        editor.childFragmentManager.setFragmentResultListener(PremiumEraseSheet.RESULT_KEY, editor) { _, bundle ->
            result = bundle.getBoolean(PremiumEraseSheet.BUNDLE_KEY)
        }
        editor.find<View>(R.id.vRemove).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = editor.childFragmentManager.findFragmentByTag("PremiumEraseSheet")!!
        val subtitle = sheet.find<TextView>(R.id.subtitle).text as Spanned
        // single() fails on zero or several style spans, so the subtitle must style exactly one
        // run, "Super Erase", in bold.
        val bold = subtitle.getSpans(0, subtitle.length, StyleSpan::class.java).single()
        assertEquals("Super Erase", subtitle.substring(subtitle.getSpanStart(bold), subtitle.getSpanEnd(bold)))
        assertEquals(Typeface.BOLD, bold.style)

        sheet.find<View>(R.id.seeAllPlan).performClick()
        val plans = shadowOf(editor.requireActivity()).nextStartedActivity
        assertEquals(PremiumPlanActivity::class.java.name, plans.component!!.className)
        assertEquals("remove_object", plans.getStringExtra(PremiumPlanActivity.IPL_SOURCE))

        val buy = sheet.find<View>(R.id.buy)
        // With no purchase in billing, the buy click leaves the sheet added. Once a purchase
        // exists, the same click dismisses the sheet and posts false under BUNDLE_KEY.
        buy.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sheet.isAdded)
        BillingClient.setPurchases(Purchase("{\"productIds\":[\"premium_monthly\"]}"))
        try {
            buy.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(sheet.isAdded)
            assertEquals(false, result)
        } finally {
            BillingClient.setPurchases()
        }
    }

    @Test
    fun closingThePremiumSheetShowsTheResultWhoseButtonsCloseTheFlowPickAndSave() {
        val editor = editor()
        editor.find<View>(R.id.vRemove).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        editor.childFragmentManager.findFragmentByTag("PremiumEraseSheet")!!.find<View>(R.id.close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the sheet closes, navigation moves within the nav host that holds the editor, so
        // the result fragment is read from the editor's parent manager.
        val result = editor.parentFragmentManager.primaryNavigationFragment!!
        assertTrue(result is SuperEraseResultFragment)
        val image = result.find<ImageView>(R.id.image)
        // Reads the top-left pixel of whatever bitmap the image shows, so swapping the drawable
        // shows up as a pixel change.
        fun pixel() = (image.drawable as BitmapDrawable).bitmap.getPixel(0, 0)
        val after = pixel()
        // Pressing the container shows a different image, so the pixel changes, and lifting
        // restores the first image.
        result.find<View>(R.id.imageContainer).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        assertNotEquals(after, pixel())
        result.find<View>(R.id.imageContainer).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertEquals(after, pixel())

        // The permission is granted before Save, and the click then writes one picture to the
        // app's IxveLio pictures folder.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        result.find<View>(R.id.save).performClick()
        assertEquals(1, savedPictures().size)
        result.find<View>(R.id.backToHome).performClick()
        assertTrue(result.requireActivity().isFinishing)
        // backToHome finishes the activity, but its views still take the next click, which starts
        // the picker with remove_object as FEATURE.
        result.find<View>(R.id.selectPhoto).performClick()
        val picker = shadowOf(result.requireActivity()).nextStartedActivity
        assertEquals(ImagePickerActivity::class.java.name, picker.component!!.className)
        assertEquals("remove_object", picker.getStringExtra(ImagePickerActivity.FEATURE))
    }
}
