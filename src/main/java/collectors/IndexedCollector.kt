package collectors

import kotlin.jvm.internal.a0_2
import kotlinx.coroutines.flow.FlowCollector

/** Hands each value on with its index (withIndex), counting in counter; kind 2 is the only one built. */
class IndexedCollector(val kind: Int, private val downstream: FlowCollector<Any?>, private val counter: a0_2) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(IndexedValue(counter.a++, value))
}
