package collections

/** Kotlin's empty list. */
object EmptyList : List<Nothing> by emptyList()
