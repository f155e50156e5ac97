package bi

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow

/** kotlinx.coroutines' flow operators under the app's names. */
object d0_2 {
    /**
     * Each channel element goes to exactly one collector, even when the flow is collected more
     * than once.
     */
    @JvmStatic
    fun <T> b0(channel: ReceiveChannel<T>): Flow<T> = channel.receiveAsFlow()

    @JvmStatic
    fun <T> D(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /**
     * collectLatest called with an explicit continuation, as a suspend lambda's invokeSuspend does: gives
     * the app's suspension marker while the collection runs on, and resumes the continuation when it ends.
     */
    @JvmStatic
    fun w(flow: Flow<Any?>, action: suspend (Any?) -> Unit, continuation: Continuation<*>): Any? {
        // The collection is wrapped in a lambda so it can start on the given continuation.
        val collect: suspend () -> Unit = { flow.collectLatest(action) }
        @Suppress("UNCHECKED_CAST")
        val result = collect.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
        // Kotlin's suspension marker is swapped for the app's own. Any other result passes through
        // unchanged.
        return if (result === COROUTINE_SUSPENDED) pj.a_2.COROUTINE_SUSPENDED else result
    }
}
