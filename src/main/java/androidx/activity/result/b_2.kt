package androidx.activity.result

import android.content.Intent

/** An activity-result launcher for an Intent, as the app's code holds it: a is launch. */
class b_2(private val launcher: ActivityResultLauncher<Intent>) {
    fun a(intent: Intent) = launcher.launch(intent)

    fun launch(intent: Intent) = launcher.launch(intent)
}
