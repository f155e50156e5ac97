package collections

/** Kotlin's collection functions under the app's names. */
object CollectionJoiner {
    /**
     * Null for an empty list.
     */
    @JvmStatic
    fun firstOrNull(list: List<*>): Any? = list.firstOrNull()

    @JvmStatic
    fun toList(iterable: Iterable<*>): List<*> = iterable.toList()

    /**
     * A new list: the collection's elements, then the given ones.
     */
    @JvmStatic
    fun plus(collection: Collection<*>, elements: Iterable<*>): List<*> = collection + elements
}
