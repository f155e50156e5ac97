package sd

import flow.indexed.CaseMappingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Collects upstream into this collector through the CaseMappingCollector case mode. */
suspend fun FlowCollector<Any?>.collectAt(mode: Int, upstream: Flow<*>) = upstream.collect(CaseMappingCollector(this, mode))
