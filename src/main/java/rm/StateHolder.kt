package rm

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * kotlinx.coroutines' MutableStateFlow as the app's Java code holds it: a StateFlow whose
 * compareAndSet takes the values as Java passes them.
 */
interface StateHolder<T> : StateFlow<T> {
    fun compareAndSet(expect: Any?, update: Any?): Boolean

    /** A StateHolder over a MutableStateFlow. */
    class Of<T>(private val flow: MutableStateFlow<T>) : StateHolder<T>, StateFlow<T> by flow {
        /**
         * Compares by equals, as MutableStateFlow does; the unchecked casts mean a value of the
         * wrong type is not rejected here.
         */
        @Suppress("UNCHECKED_CAST")
        override fun compareAndSet(expect: Any?, update: Any?) = flow.compareAndSet(expect as T, update as T)
    }
}
