/*
 * Registers a permission-request launcher when built, and later launches it for POST_NOTIFICATIONS
 * only when the permission is required and missing.
 */
package permissions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/** Asks for the notification permission (Android 13+) when it is not granted yet. */
class NotificationPermission(private val activity: ComponentActivity) {
    /**
     * Registering here, at construction, keeps it before the activity starts, which the activity
     * result API needs; the callback ignores the answer.
     */
    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    fun requestPermissionIfNeeded() {
        // Below Android 13 the permission is not requested at runtime, so nothing is launched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
