package homecards

import tools.ToolService

/** A tool's card on home. */
class ServiceCardState(val item: ToolService)

/** Home's banner for a featured tool. */
class ServiceBannerState(val item: ToolService)
