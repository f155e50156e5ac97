package ixvelio.app.remove.data

/** The images saved today with each tool (date is the day they count for), as stored in JSON. */
data class SaveCounter(
    val date: Long,
    override val anime: Int,
    override val removeObject: Int,
    override val enhanceImage: Int,
    override val editor: Int,
    override val passportMaker: Int,
    override val removeBackground: Int,
    override val restoration: Int,
    override val restyle: Int,
    override val skyWizard: Int,
) : ToolCounts
