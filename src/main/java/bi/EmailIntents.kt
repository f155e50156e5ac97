package bi

/** App helpers the app's code calls under this name. */
object EmailIntents {
    /** Runs the block that sets up what the next purchase query asks the billing client for. */
    @JvmStatic
    fun preparePurchaseQuery(setup: () -> Unit) = setup()
}
