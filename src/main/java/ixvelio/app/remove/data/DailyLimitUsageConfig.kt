package ixvelio.app.remove.data

/** How many images a user without premium may save each day with each tool. */
data class DailyLimitUsageConfig(
    override val anime: Int? = FREE_SAVES,
    override val removeObject: Int? = FREE_SAVES,
    override val enhanceImage: Int? = FREE_SAVES,
    override val editor: Int? = FREE_SAVES,
    override val passportMaker: Int? = FREE_SAVES,
    override val removeBackground: Int? = FREE_SAVES,
    override val restoration: Int? = FREE_SAVES,
    override val restyle: Int? = FREE_SAVES,
    override val skyWizard: Int? = FREE_SAVES,
) : ToolCounts {
    /**
     * Every tool gets three free saves a day unless the config sets another number.
     */
    private companion object {
        const val FREE_SAVES = 3
    }
}
