/*
 * Returns a value chosen by mode. Mode 0 returns the feature name, trying the intent URI's FEATURE
 * and feature query parameters and then the FEATURE extra, with remove_object as the default. Mode
 * 1 returns a new PermissionHelper. Any other mode launches the premium screen and returns Unit.
 */
package ixvelio.app.remove.screen.picker

import sn.PremiumIntents

class PickerFeatureProvider(val mode: Int, val activity: ImagePickerActivity) : () -> Any {

    override operator fun invoke(): Any {
        when (mode) {
            0 -> {
                val feature = activity.intent.data?.getQueryParameter("FEATURE")
                    ?: activity.intent.data?.getQueryParameter("feature")
                    ?: activity.intent.getStringExtra("FEATURE")
                return feature ?: "remove_object"
            }
            1 -> return PermissionHelper(activity)
            else -> {
                activity.premiumLauncher.launch(
                    PremiumIntents.create(activity, "select_anime_quality", false)
                )
                return Unit
            }
        }
    }

    /** The same provider as PickImageCoroutine constructs it. */
    constructor(activity: ImagePickerActivity, mode: Int) : this(mode, activity)
}
