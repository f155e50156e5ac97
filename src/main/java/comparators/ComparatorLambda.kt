package comparators

/** A Comparator running a two-argument function that answers the comparison as an Int. */
class ComparatorLambda(private val compare: Function2<Any?, Any?, Any?>, private val mode: Int) : Comparator<Any?> {
    /**
     * The function's result must be an Int, else the cast throws.
     */
    override fun compare(first: Any?, second: Any?) = compare.invoke(first, second) as Int
}
