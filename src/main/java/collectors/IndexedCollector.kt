package collectors

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/** Hands each value on with its index (withIndex), counting in counter; kind 2 is the only one built. */
class IndexedCollector(val kind: Int, private val downstream: FlowCollector<Any?>, private val counter: Ref.IntRef) :
    FlowCollector<Any?> {
    /**
     * The index is read before the increment, so a counter at 0 tags the first value 0.
     */
    override suspend fun emit(value: Any?) = downstream.emit(IndexedValue(counter.element++, value))
}
