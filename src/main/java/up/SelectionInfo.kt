package up

/** A progress value in percent, as the restoration state holds it. */
data class SelectionInfo(val percent: Int)
