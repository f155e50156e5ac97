package predicates

/** Predicates of the album loader; itemFilter is true for a row that gave no image. */
class PredicateLambda : (Any?) -> Boolean {
    /**
     * True only for null, so filtering for false keeps only the rows that gave an image.
     */
    override fun invoke(item: Any?) = item == null

    companion object {
        @JvmField
        val itemFilter = PredicateLambda()
    }
}
