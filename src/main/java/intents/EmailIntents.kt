package intents

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/** kotlinx.coroutines' flow operators under the app's names. */
object EmailIntents {
    /** distinctUntilChanged. */
    @JvmStatic
    fun <T> asFlow(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /**
     * collect called with an explicit continuation, as a suspend lambda's invokeSuspend does: gives kotlin's
     * suspension marker while the collection runs on, and resumes the continuation when it ends.
     */
    @JvmStatic
    fun collect(flow: Flow<Any?>, action: suspend (Any?) -> Unit, continuation: Continuation<*>): Any? {
        // Wrapping collect in a lambda lets it start under the given continuation without
        // interception.
        val collect: suspend () -> Unit = { flow.collect { action(it) } }
        // Gives COROUTINE_SUSPENDED while collection is suspended, or Unit once the flow has
        // ended.
        @Suppress("UNCHECKED_CAST")
        return collect.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }
}
