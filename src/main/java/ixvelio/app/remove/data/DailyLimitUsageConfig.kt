package ixvelio.app.remove.data

/** How many images a user without premium may save each day with each tool. */
data class DailyLimitUsageConfig(
    val anime: Int? = FREE_SAVES,
    val removeObject: Int? = FREE_SAVES,
    val enhanceImage: Int? = FREE_SAVES,
    val editor: Int? = FREE_SAVES,
    val passportMaker: Int? = FREE_SAVES,
    val removeBackground: Int? = FREE_SAVES,
    val restoration: Int? = FREE_SAVES,
    val restyle: Int? = FREE_SAVES,
    val skyWizard: Int? = FREE_SAVES,
) {
    /** The limit for a tool key; null when the key has none. */
    fun getCounter(key: String?): Int? = when (key) {
        "anime" -> anime
        "remove_object" -> removeObject
        "enhance_image" -> enhanceImage
        "editor" -> editor
        "passport_maker" -> passportMaker
        "remove_background" -> removeBackground
        "restoration" -> restoration
        "restyle" -> restyle
        "sky_wizard" -> skyWizard
        else -> null
    }

    private companion object {
        const val FREE_SAVES = 3
    }
}
