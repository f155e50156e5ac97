package ci

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/** kotlinx.coroutines' runBlocking and a null-safe Boolean. */
object k_2 {
    /** True only for true. */
    @JvmStatic
    fun t0(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun <T> y0(block: suspend CoroutineScope.() -> T): T = runBlocking(block = block)
}
