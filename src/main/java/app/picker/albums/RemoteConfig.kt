package app.picker.albums

import com.facebook.internal.y_2
import ixvelio.app.remove.data.ProfilePhotoConfig
import ixvelio.app.remove.data.ProfilePhotoConfig.ProfilePhotoRatio

/** The app's remote settings. No Remote Config service is reached from here: each value is the app's default. */
object RemoteConfig {
    /**
     * Each call returns a new Configs whose hideSuggestionImagesAfterSaved is null.
     */
    @JvmStatic
    fun getConfigs() = Configs()

    /**
     * Returns the same values on every call: four hex colors and three ratios, with 3:4 first.
     */
    @JvmStatic
    fun profilePhotoConfig() = ProfilePhotoConfig(
        colors = listOf("#FFFFFF", "#2196F3", "#E53935", "#9E9E9E"),
        ratios = listOf(ProfilePhotoRatio(3, 4), ProfilePhotoRatio(1, 1), ProfilePhotoRatio(35, 45)),
    )

    /** The download dialog offers premium or an ad before a result is saved; premium users need neither. */
    @JvmStatic
    fun shouldShowDownloadDialog() = !y_2.K()

    /** Ads are on unless the user is premium. */
    @JvmStatic
    fun isAdsEnabled() = !y_2.K()
}

data class Configs(val hideSuggestionImagesAfterSaved: Int? = null)
