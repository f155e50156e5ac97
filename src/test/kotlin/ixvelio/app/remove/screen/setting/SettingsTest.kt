/*
 * Robolectric tests that tap through the settings screen, its rating dialog and the developer
 * menu, then check what each tap leaves behind: a shown dialog fragment, a logged analytics event,
 * a toggled switch, a log line, a started intent or a finishing activity. The helpers share one
 * pattern. A click is followed by draining the main looper, so posted work such as fragment
 * commits and dismiss listeners has run before anything is asserted. Started intents are only
 * recorded, not launched, and each started() call takes the oldest recorded one. The checks must
 * therefore follow the same order as the clicks.
 */
package ixvelio.app.remove.screen.setting

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.dialog.RatingDialogFragment
import app.dialog.ShareDialogFragment
import com.facebook.internal.y_2
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.developer.DeveloperActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.setting.editor.EditorSettingActivity
import ixvelio.app.remove.util.LogStore
import kd.Analytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * A getter rather than a stored value, so each use reads the application context of the test
     * that is running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<IxveLioApplication>()

    /**
     * DialogFragment.show commits its transaction asynchronously, so without draining the looper
     * findFragmentByTag would still return null.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * nextStartedActivity removes the intent it returns and gives null once the queue is empty, so
     * every call consumes one started activity.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    /** Settings as home opens it. */
    private fun openSettings(): ActivityScenario<SettingActivity> =
        ActivityScenario.launch(Intent(app, SettingActivity::class.java))

    private fun SettingActivity.click(view: android.view.View) {
        view.performClick()
        idle()
    }

    @Test
    fun everySettingsRowDoesItsAction() {
        openSettings().use { scenario ->
            scenario.onActivity { activity ->
                val binding = activity.binding
                activity.click(binding.rate)
                assertTrue(activity.supportFragmentManager.findFragmentByTag("RatingDialogFragment") is RatingDialogFragment)
                activity.click(binding.share)
                assertTrue(activity.supportFragmentManager.findFragmentByTag("ShareDialogFragment") is ShareDialogFragment)
                // The shown Analytics keeps event names in the order they were logged; containsAll
                // ignores that order and any other events in the list.
                assertTrue(Analytics.getInstance().a.events.containsAll(listOf("SETTING_CLICK_RATE", "SETTING_CLICK_SHARE")))

                val checked = binding.settingSwitch.isChecked
                activity.click(binding.switchRow)
                assertEquals(!checked, binding.settingSwitch.isChecked)

                activity.click(binding.privacyOptions)
                // The privacy options row shows a dialog. Dismissing it and idling runs its
                // dismiss listener, which is expected to append this line as the newest LogStore
                // entry.
                ShadowDialog.getLatestDialog().dismiss()
                idle()
                assertTrue(LogStore.logs.last().endsWith("Privacy options form dismissed"))

                activity.click(binding.editorSetting)
                // component!! holds only for explicit intents; the URL rows that follow are
                // checked by their data string instead.
                assertEquals(EditorSettingActivity::class.java.name, started().component!!.className)
                activity.click(binding.termsOfService)
                assertEquals(activity.getString(R.string.terms_of_service_url), started().dataString)
                activity.click(binding.faq)
                assertEquals(activity.getString(R.string.faq_url), started().dataString)

                activity.click(binding.feedback)
                val email = started()
                assertEquals(Intent.ACTION_SENDTO, email.action)
                // The subject carries the app name and version, and the two-star rating below
                // expects the same subject.
                assertEquals("IxveLio 5.5.3 feedback", email.getStringExtra(Intent.EXTRA_SUBJECT))

                // Both premium entry points open the same activity and differ only in their
                // "source" extra.
                for ((row, source) in listOf(binding.premiumPlan to "setting_premium_plan", binding.premiumBanner to "setting_premium_banner")) {
                    activity.click(row)
                    val premium = started()
                    assertEquals(PremiumPlanActivity::class.java.name, premium.component!!.className)
                    assertEquals(source, premium.getStringExtra("source"))
                }

                activity.click(binding.close)
                assertTrue(activity.isFinishing)
            }
        }
        // The intent from the editor row was only recorded, so the editor screen is launched
        // directly to test its close button.
        ActivityScenario.launch(EditorSettingActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                activity.findViewById<android.view.View>(R.id.editor_setting_close).performClick()
                assertTrue(activity.isFinishing)
            }
        }
    }

    /** Opens the rating dialog from the settings' rate row, picks [stars] and submits. */
    private fun rateFromSettings(stars: Int, check: (SettingActivity, RatingDialogFragment, Boolean) -> Unit) {
        openSettings().use { scenario ->
            scenario.onActivity { activity ->
                activity.click(activity.binding.rate)
                val dialog = activity.supportFragmentManager.findFragmentByTag("RatingDialogFragment") as RatingDialogFragment
                var rated = false
                // Replaces the dialog's own onRate, so the check sees whether the dialog reported
                // a rating at all.
                dialog.onRate = { rated = true }
                val view = dialog.requireView()
                // Stars 1 to 5 tap star1 to star5 (stars 3 taps index 2, star3). Stars 0 taps
                // nothing, and any value above 5 throws IndexOutOfBoundsException.
                if (stars > 0) view.findViewById<android.view.View>(listOf(R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5)[stars - 1]).performClick()
                view.findViewById<android.view.View>(R.id.rating_submit).performClick()
                idle()
                check(activity, dialog, rated)
            }
        }
    }

    @Test
    fun ratingDialogSendsFiveStarsToTheStoreAndLowerRatingsToFeedback() {
        // Five stars sends the user to the store page of the app's package and removes the dialog.
        rateFromSettings(5) { _, dialog, rated ->
            assertTrue(rated)
            assertEquals("market://details?id=ixvelio.app.remove", started().dataString)
            assertTrue(y_2.u(app, "submitted_rating", false))
            assertFalse(dialog.isAdded)
        }
        y_2.V(app, "submitted_rating", false)
        // Two stars leads to a feedback email rather than the store, and the dialog still closes.
        rateFromSettings(2) { _, dialog, rated ->
            assertTrue(rated)
            val email = started()
            assertEquals(Intent.ACTION_SENDTO, email.action)
            assertEquals("IxveLio 5.5.3 feedback", email.getStringExtra(Intent.EXTRA_SUBJECT))
            assertTrue(y_2.u(app, "submitted_rating", false))
            assertFalse(dialog.isAdded)
        }
        y_2.V(app, "submitted_rating", false)
        // Submitting with no star picked only shows a toast: onRate is not called, the dialog
        // stays and no activity starts.
        rateFromSettings(0) { activity, dialog, rated ->
            assertFalse(rated)
            assertEquals(activity.getString(R.string.popup_rating_toast_no_rating), ShadowToast.getTextOfLatestToast())
            assertTrue(dialog.isAdded)
            assertFalse(y_2.u(app, "submitted_rating", false))
            assertNull(shadowOf(app).nextStartedActivity)
        }
    }

    @Test
    fun ratingDialogClosePaths() {
        openSettings().use { scenario ->
            scenario.onActivity { activity ->
                activity.click(activity.binding.rate)
                val dialog = activity.supportFragmentManager.findFragmentByTag("RatingDialogFragment") as RatingDialogFragment
                // With no onCloseClick set, the close button dismisses the dialog itself.
                dialog.requireView().findViewById<android.view.View>(R.id.rating_close).performClick()
                idle()
                assertFalse(dialog.isAdded)

                // An owner that handles closing gets the click; the dialog stays until it acts.
                var closed = false
                val owned = RatingDialogFragment()
                owned.onCloseClick = object : xj.Callback { override fun invoke() { closed = true } }
                // The dialog is shown under the tag "owned". Idling commits the transaction so
                // that requireView has a view to return.
                owned.show(activity.supportFragmentManager, "owned")
                idle()
                owned.requireView().findViewById<android.view.View>(R.id.rating_close).performClick()
                idle()
                assertTrue(closed)
                assertTrue(owned.isAdded)
            }
        }
    }

    @Test
    fun developerMenuCopiesTheRecordedLogLines() {
        // Lines are logged before the developer screen opens. An untagged line is expected as
        // "I/App: …", a tagged one as "W/Net: …".
        Timber.i("first line")
        Timber.tag("Net").w("second line")
        ActivityScenario.launch(DeveloperActivity::class.java).use { scenario ->
            idle()
            scenario.onActivity { activity ->
                activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.copy_logs, 0)
                val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
                // The clip label is expected to carry the app name and version code 216.
                assertEquals("IxveLio - version: 216", clip.description.label)
                val text = clip.getItemAt(0).text.toString()
                // The clip must equal every LogStore line joined by newlines, so the next
                // assertion can rely on log order.
                assertEquals(LogStore.logs.joinToString("\n"), text)
                assertTrue(text.contains("I/App: first line\n") && text.indexOf("W/Net: second line") > text.indexOf("I/App: first line"))
                assertEquals("Logs were copied to the clipboard", ShadowToast.getTextOfLatestToast())
            }
        }
    }
}
