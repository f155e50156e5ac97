package ixvelio.app.remove

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import ixvelio.app.remove.screen.onboarding.OnboardingActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command: starts the launcher as a user would (a first start shows the
 * walkthrough; Skip), then starts the app again (home), printing each screen's texts and saving home.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val first = show(ActivityScenario.launch(OnboardingActivity::class.java))
        clickText(first, "Skip")
        println("(Skip)")
        show(ActivityScenario.launch<Activity>(shadowOf(first).nextStartedActivity))
        println("(second start)")
        val launcher = show(ActivityScenario.launch(OnboardingActivity::class.java))
        val home = show(ActivityScenario.launch<Activity>(shadowOf(launcher).nextStartedActivity))
        save(home)
    }

    private fun <A : Activity> show(scenario: ActivityScenario<A>): A {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        lateinit var shown: A
        scenario.onActivity { shown = it }
        println("Screen: ${shown.javaClass.simpleName}")
        screenTexts(shown).forEach { println("  $it") }
        return shown
    }

    private fun save(activity: Activity) = runCatching {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/screen.png")
    }.onFailure { println("This machine cannot draw the screen: $it") }
}
