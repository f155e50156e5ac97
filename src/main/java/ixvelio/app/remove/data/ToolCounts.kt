package ixvelio.app.remove.data

/** A number for each tool, looked up by the tool's key. */
interface ToolCounts {
    /**
     * getCounter keys are these names in snake_case; a new tool needs a property here and a branch
     * there.
     */
    val anime: Int?
    val removeObject: Int?
    val enhanceImage: Int?
    val editor: Int?
    val passportMaker: Int?
    val removeBackground: Int?
    val restoration: Int?
    val restyle: Int?
    val skyWizard: Int?

    /** The number for a tool key; null for a key that has none. */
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
