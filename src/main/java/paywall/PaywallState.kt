package paywall

/** The paywall's count for each tool (null while unknown). */
data class PaywallState(
    val anime: Int?,
    val removeObject: Int?,
    val enhanceImage: Int?,
    val editor: Int?,
    val passportMaker: Int?,
    val removeBackground: Int?,
    val restoration: Int?,
    val restyle: Int?,
    val skyWizard: Int?,
) {
    /** The count for a tool key, 0 while unknown. */
    fun getInt(key: String): Int = when (key) {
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
    } ?: 0
}
