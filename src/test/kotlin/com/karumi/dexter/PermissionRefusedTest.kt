/*
 * Checks what the image picker's permission listener does when photo access is refused for good:
 * from a report built by hand with READ_MEDIA_IMAGES denied, the callback receives false, one
 * PermissionDialog appears, and its positive button opens the system app details settings page for
 * this package.
 */
package com.karumi.dexter

import android.Manifest
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ActivityScenario
import app.dialog.PermissionDialog
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionRequest
import functions.Function1Callback
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.picker.PermissionHelper
import ixvelio.app.remove.screen.picker.PermissionListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import picker.ImagePickerIntents

/** In Dexter's package, to build the report Dexter hands the picker's permission listener. */
@RunWith(RobolectricTestRunner::class)
class PermissionRefusedTest {
    @Test
    fun photosRefusedForGoodOfferThisAppsSettingsPage() {
        ActivityScenario.launch<ImagePickerActivity>(ImagePickerIntents.createIntent(IxveLioApplication.instance, "editor")).use { scenario ->
            scenario.onActivity { activity ->
                val results = mutableListOf<Any?>()
                val report = MultiplePermissionsReport().apply {
                    // The true argument marks the denial as permanent, the case that leads to the
                    // settings page.
                    addDeniedPermissionResponse(PermissionDeniedResponse(PermissionRequest(Manifest.permission.READ_MEDIA_IMAGES), true))
                }
                PermissionListener(Function1Callback { results += it }, PermissionHelper(activity)).onPermissionsChecked(report)
                // Idling lets the dialog's fragment transaction commit before the dialog is looked
                // up.
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(listOf(false), results)
                val dialog = activity.supportFragmentManager.fragments.filterIsInstance<PermissionDialog>().single()
                (dialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
                shadowOf(Looper.getMainLooper()).idle()
                val settings = shadowOf(activity).nextStartedActivity
                assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.action)
                // The data Uri is package plus this app's name, which selects this app's own
                // settings page.
                assertEquals(Uri.fromParts("package", activity.packageName, null), settings.data)
            }
        }
    }
}
