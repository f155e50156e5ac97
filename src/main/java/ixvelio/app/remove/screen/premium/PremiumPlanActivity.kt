package ixvelio.app.remove.screen.premium

import androidx.appcompat.app.AppCompatActivity

/** The premium plan screen. */
class PremiumPlanActivity : AppCompatActivity() {
    companion object {
        @JvmField
        val STABLE_FLAGS = 0

        /** The extra that tells the plan screen where the user came from. */
        const val IPL_SOURCE = "source"
    }
}
