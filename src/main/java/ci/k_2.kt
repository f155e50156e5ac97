package ci

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import util.orFalse

/** Static helpers the app's code calls by these names. */
object k_2 {
    /**
     * kotlinx.coroutines' launch with launch's defaults picked by mask (1: context, 2: start), for a
     * block that is the app's suspend lambda object: a Function2 of the scope and a continuation.
     */
    @JvmStatic
    fun r0(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, mask: Int): Job {
        @Suppress("UNCHECKED_CAST")
        val body = block as Function2<CoroutineScope, Continuation<Any?>, Any?>
        return scope.launch(
            if (mask and 1 != 0) EmptyCoroutineContext else context!!,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.entries[start]
        ) {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                body.invoke(this, continuations.ContinuationCallback.of(continuation)).let { if (it === pj.a_2.COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else it }
            }
        }
    }

    @JvmStatic
    fun t0(value: Boolean?): Boolean = value.orFalse()

    /** kotlinx.coroutines' runBlocking. */
    @JvmStatic
    fun <T> y0(block: suspend CoroutineScope.() -> T): T = runBlocking(block = block)
}
