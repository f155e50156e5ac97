package flow.indexed

import collectors.IndexedCollector
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import sd.collectAt

/**
 * Forwards upstream into the collector using a mode picked by index; upstream is collected again
 * on every call to collect.
 */
class IndexedFlow(
  val upstream: Flow<*>,
  val index: Int
)
  : Flow<Any?> {
  // The index selects the forwarding mode; index 7 uses its own collector, later indices shift down by one.
  override suspend fun collect(collector: FlowCollector<Any?>) {
    when (index) {
      0 -> collector.collectAt(0, upstream)
      1 -> collector.collectAt(1, upstream)
      2 -> collector.collectAt(2, upstream)
      3 -> collector.collectAt(3, upstream)
      4 -> collector.collectAt(4, upstream)
      5 -> collector.collectAt(5, upstream)
      6 -> collector.collectAt(6, upstream)
      // Index 7 is routed to IndexedCollector with a fresh counter per collection, so no state
      // carries across collections.
      7 -> {
        val counter = Ref.IntRef()
        upstream.collect(IndexedCollector(2, collector, counter))
      }

      // From here the mode passed is index minus one, e.g. 8 gives 7 and 24 gives 23.
      8 -> collector.collectAt(7, upstream)
      9 -> collector.collectAt(8, upstream)
      10 -> collector.collectAt(9, upstream)
      11 -> collector.collectAt(10, upstream)
      12 -> collector.collectAt(11, upstream)
      13 -> collector.collectAt(12, upstream)
      14 -> collector.collectAt(13, upstream)
      15 -> collector.collectAt(14, upstream)
      16 -> collector.collectAt(15, upstream)
      17 -> collector.collectAt(16, upstream)
      18 -> collector.collectAt(17, upstream)
      19 -> collector.collectAt(18, upstream)
      20 -> collector.collectAt(19, upstream)
      21 -> collector.collectAt(20, upstream)
      22 -> collector.collectAt(21, upstream)
      23 -> collector.collectAt(22, upstream)
      24 -> collector.collectAt(23, upstream)
      else -> collector.collectAt(24, upstream)
    }
  }
}
