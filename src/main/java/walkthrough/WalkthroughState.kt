package walkthrough

/** The walkthrough's state: Next was clicked and the page has yet to move on. */
data class WalkthroughState(val isNextClicked: Boolean = false)
