package sp

/** Makes the restoration screen's configuration, which holds nothing yet. */
object ConfigFactory : () -> Unit {
    /**
     * Does nothing; a caller gets Unit and no state changes.
     */
    override fun invoke() = Unit
}
