package limit

/** Actions offered once the daily save limit is reached. */
interface LimitActionListener {
    /**
     * Implementations react to the user's choice; this interface sets no order between the two
     * actions.
     */
    fun onWatchAdClicked()
    fun showEditorPopup()
}
