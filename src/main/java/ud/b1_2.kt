package ud

/** kotlin's lazy under the app's name. */
object b1_2 {
    /**
     * Synchronized lazy: the initializer runs once even under concurrent access.
     */
    @JvmStatic
    fun <T> l(initializer: () -> T): Lazy<T> = lazy(initializer)
}
