package x9

import kotlinx.coroutines.flow.MutableStateFlow

/** Static helpers the app's code calls by these names. */
object l_2 {
    /** kotlinx.coroutines' MutableStateFlow(). */
    @JvmStatic
    fun <T> a(value: T): MutableStateFlow<T> = MutableStateFlow(value)
}
