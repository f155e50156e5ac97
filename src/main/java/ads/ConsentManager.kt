package ads

import android.content.Context
import com.google.android.ump.UserMessagingPlatform

/** The user's ad consent, as the User Messaging Platform keeps it. */
class ConsentManager(private val context: Context) {
    /**
     * Consent is read again on every call, so a change counts at once.
     */
    fun canRequestAds() = UserMessagingPlatform.getConsentInformation(context).canRequestAds()
}
