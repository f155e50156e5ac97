package sequences

/** A sequence of the values a function gives until it gives null. */
object SequenceSources {
    @JvmStatic
    fun generate(next: () -> Any?): Sequence<Any> = generateSequence(next)
}

/** Kotlin's sequence functions under the app's names. */
object SequenceUtils {
    @JvmStatic
    fun map(sequence: Sequence<Any?>, transform: (Any?) -> Any?) = TransformingSequence(sequence, transform)

    @JvmStatic
    fun toList(sequence: Sequence<Any?>): List<Any?> = sequence.toList()
}

/** The sequence's values, transformed. */
class TransformingSequence(sequence: Sequence<Any?>, transform: (Any?) -> Any?) : Sequence<Any?> by sequence.map(transform)

/** The values for which the predicate answers sendWhen. */
class FilteringSequence(sequence: Sequence<Any?>, sendWhen: Boolean, predicate: (Any?) -> Boolean) :
    Sequence<Any?> by sequence.filter({ predicate(it) == sendWhen })
