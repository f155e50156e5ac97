package snack

import tracking.TrackingEvent

/** What a snack message shows and the events it logs. */
class EditBackgroundNavArgs {
    var type: SnackType = SnackType.WARNING
    var message: String = ""
    /**
     * 0 means no icon, as setCompoundDrawablesWithIntrinsicBounds treats 0 as none.
     */
    var iconRes: Int = 0
    var launchEvent: TrackingEvent? = null
    var autoDismissEvent: TrackingEvent? = null
    var tapCloseEvent: TrackingEvent? = null
}
