package ixvelio.app.remove.data

/** The images saved today with each tool (date is the day they count for), as stored in JSON. */
data class SaveCounter(
    val date: Long,
    val anime: Int,
    val removeObject: Int,
    val enhanceImage: Int,
    val editor: Int,
    val passportMaker: Int,
    val removeBackground: Int,
    val restoration: Int,
    val restyle: Int,
    val skyWizard: Int,
) {
    /** The count for a tool key; null for a key that is not counted. */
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
}
