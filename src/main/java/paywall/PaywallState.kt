package paywall

import ixvelio.app.remove.data.ToolCounts

/** The paywall's count for each tool (null while unknown). */
data class PaywallState(
    override val anime: Int?,
    override val removeObject: Int?,
    override val enhanceImage: Int?,
    override val editor: Int?,
    override val passportMaker: Int?,
    override val removeBackground: Int?,
    override val restoration: Int?,
    override val restyle: Int?,
    override val skyWizard: Int?,
) : ToolCounts {
    /** The count for a tool key, 0 while unknown. */
    fun getInt(key: String): Int = getCounter(key) ?: 0
}
