/*
 * Runs the launcher twice under Robolectric with native graphics, printing what a user would see.
 * On the first start the walkthrough shows and Skip moves to the next screen; on the second start
 * the app goes on to home, which is drawn into target/screen.png. Each screen is built, taken
 * through its lifecycle and given one second of main-looper time before its texts are printed. The
 * backend from startBackend lives for the whole run and is closed when start returns.
 */
package ixvelio.app.remove

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import ixvelio.app.remove.screen.onboarding.OnboardingActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command: starts the launcher as a user would (a first start shows the
 * walkthrough; Skip), then starts the app again (home), printing each screen's texts and saving home.
 * The backend stand-in runs at base_endpoint for the whole start; the device record the start registered is printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Suppress("UNCHECKED_CAST")
class StartApp {
    @Test
    fun start() = startBackend().use { backend ->
        println("Backend stand-in: ${RuntimeEnvironment.getApplication().getString(R.string.base_endpoint)}")
        val first = show(Intent(RuntimeEnvironment.getApplication(), OnboardingActivity::class.java))
        clickText(first, "Skip")
        println("(Skip)")
        // nextStartedActivity is the intent the walkthrough started on Skip, so the screen it
        // names is built and shown in turn.
        show(shadowOf(first).nextStartedActivity)
        println("(second start)")
        val launcher = show(Intent(RuntimeEnvironment.getApplication(), OnboardingActivity::class.java))
        save(show(shadowOf(launcher).nextStartedActivity))
        // Waits up to 50 × 100 ms = 5 s for a device, and stops sleeping once one arrives. A
        // missing device is only printed; it does not fail the run.
        repeat(50) { if (backend.devices.isEmpty()) Thread.sleep(100) }
        println(backend.devices.firstOrNull()?.let { "Device registered by the start: $it" } ?: "No device registration reached the backend stand-in within 5 s")
    }

    private fun show(intent: Intent): Activity {
        // Builds whichever activity the intent names, so the same helper shows both the launcher
        // and the screen it started. setup takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A launcher that hands on to another screen finishes itself, so isFinishing marks the
        // screens that only route elsewhere.
        println("Screen: ${activity.javaClass.simpleName}" + if (activity.isFinishing) " (hands on and closes)" else "")
        screenTexts(activity).forEach { println("  $it") }
        return activity
    }

    /**
     * runCatching turns a drawing failure, such as createBitmap throwing on a zero-size root view,
     * into a printed line instead of a failed run.
     */
    private fun save(activity: Activity) = runCatching {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/screen.png")
    }.onFailure { println("This machine cannot draw the screen: $it") }
}
