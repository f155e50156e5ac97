package ads

import android.content.Context

/** What a new banner is made from: the context and whether consent lets ads be requested. */
class BannerAdFactory(@JvmField val context: Context, @JvmField val consentManager: ConsentManager)
