package sn

import android.content.Context
import android.content.Intent

/** Intents of the premium screen. */
object PremiumIntents {
    /** Opens the premium screen for [source], where the user came from. */
    @JvmStatic
    fun create(context: Context, source: String, trialOffer: Boolean): Intent =
        Intent().setClassName(context, "ixvelio.app.remove.screen.premium.PremiumPlanActivity")
            .putExtra("source", source)
            .putExtra("trial_offer", trialOffer)

    @JvmStatic
    fun premiumPlanIntent(context: Context, source: String, trialOffer: Boolean): Intent = create(context, source, trialOffer)
}
