package app.picker.albums

/**
 * The app's remote settings. No Remote Config service is reached from here, so every value is its
 * default (null: the caller's own default applies).
 */
object RemoteConfig {
    @JvmStatic
    fun getConfigs() = Configs()
}

data class Configs(val hideSuggestionImagesAfterSaved: Int? = null)
