package premium

import android.content.Context
import android.content.Intent
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

/** Intents that open the premium screen. */
object PremiumIntents {
    /** Opens the premium screen for [source] (where the user came from); [trialOffer] asks it to offer the trial. */
    @JvmStatic
    fun createIntent(context: Context, source: String, trialOffer: Boolean): Intent =
        Intent(context, PremiumPlanActivity::class.java)
            .putExtra("source", source)
            .putExtra("trial_offer", trialOffer)

    /**
     * An alias of createIntent that gives an identical intent with the same "source" and
     * "trial_offer" extras.
     */
    @JvmStatic
    fun create(context: Context, source: String, trialOffer: Boolean): Intent = createIntent(context, source, trialOffer)
}
