package qj

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import oj.ContinuationCallback
import u9.k_2

/**
 * A suspend lambda of the app, run by kotlinx.coroutines: invoke(receiver, continuation) runs the
 * body (invokeSuspend) on a copy made by create; when the body returns the suspension marker (kotlin's
 * or the app's pj.a_2), the suspend function it called later resumes it through resumeWith, which runs
 * the body again with the result (a value, or a failure for throwOnFailure) and hands the outcome to
 * the completion.
 * The stdlib's own SuspendLambda takes invokeSuspend over Result, which the app's Kotlin subclasses
 * do not override.
 */
abstract class SuspendLambda(arity: Int, completion: Continuation<*>?) : continuations.ContinuationCallback<Any?> {
    private val completion: Continuation<Any?>? = continuations.ContinuationCallback.of(completion)

    abstract fun create(value: Any?, completion: ContinuationCallback): ContinuationCallback

    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion!!.context

    final override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            // A failed result reaches the body wrapped by createFailure; a success arrives as its
            // plain value, possibly null.
            val value = invokeSuspend(result.exceptionOrNull()?.let { k_2.createFailure(it) } ?: result.getOrNull())
            // When suspended, the callee calls resumeWith again later, so the completion must not
            // be resumed now.
            if (value === COROUTINE_SUSPENDED || value === pj.a_2.COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (failure: Throwable) {
            Result.failure(failure)
        }
        // This runs once for each body run that does not suspend; a null completion throws
        // NullPointerException here.
        completion!!.resumeWith(outcome)
    }
}
