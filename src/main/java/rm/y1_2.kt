package rm

import kotlinx.coroutines.flow.MutableStateFlow

/** A StateHolder as the app's Java code names it: h is compareAndSet. */
@OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)
class y1_2<T>(flow: MutableStateFlow<T>) : StateHolder<T> by StateHolder.Of(flow) {
    /**
     * Gives the same result as compareAndSet: true only when the current value equalled expect.
     */
    fun h(expect: Any?, update: Any?) = compareAndSet(expect, update)
}
