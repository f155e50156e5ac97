package text

/** String helpers the app's code calls by these names. */
object StringUtils {
    /**
     * A null value appends the text "null", as string templates do.
     */
    fun concat(prefix: String, value: Any?) = prefix + value
}
