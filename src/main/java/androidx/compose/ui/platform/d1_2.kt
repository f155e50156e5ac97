package androidx.compose.ui.platform

import ixvelio.app.remove.data.DailyLimitUsageConfig

/** The app's lambda that gives the daily limit configuration. */
object d1_2 {
    /**
     * Each call makes a new DailyLimitUsageConfig with its default values.
     */
    @JvmField
    val y: () -> DailyLimitUsageConfig = { DailyLimitUsageConfig() }
}
