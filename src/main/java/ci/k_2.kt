package ci

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import scopes.CoroutineScopeData
import util.orFalse
import utils.runSuspend

/** Static helpers the app's code calls by these names. */
object k_2 {
    /**
     * kotlinx.coroutines' launch with launch's defaults picked by mask (1: context, 2: start), for a
     * block that is the app's suspend lambda object: a Function2 of the scope (as a CoroutineScopeData)
     * and a continuation.
     */
    @JvmStatic
    fun r0(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, mask: Int): Job {
        // A block that is not a Function2 throws ClassCastException here, before anything is
        // launched.
        @Suppress("UNCHECKED_CAST")
        val body = block as Function2<Any?, Any?, Any?>
        // With mask bit 1 clear, a null context throws. start indexes CoroutineStart.entries: 0 is
        // DEFAULT, 1 LAZY.
        return scope.launch(
            if (mask and 1 != 0) EmptyCoroutineContext else context!!,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.entries[start]
        ) { runSuspend(body, CoroutineScopeData.of(this)) }
    }

    /**
     * Null counts as false.
     */
    @JvmStatic
    fun t0(value: Boolean?): Boolean = value.orFalse()

    /** kotlinx.coroutines' runBlocking. */
    @JvmStatic
    fun <T> y0(block: suspend CoroutineScope.() -> T): T = runBlocking(block = block)
}
