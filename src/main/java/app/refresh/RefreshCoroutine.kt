/*
 * Fetches the data held by the billing client provider for the application context, turns it into
 * a flow through EmailIntents, and collects that flow with a FetchCoroutine built on the same
 * source. The label field makes this a two-step resumable routine: step 0 starts collection, and
 * step 1 handles the resume after collection suspended.
 */
package app.refresh

import base.UnitValue
import billing.BillingClientProvider
import com.facebook.internal.ContextHolder
import continuations.ContinuationCallback
import flow.indexed.IndexedFlow
import functions.SuspendFunction2
import intents.EmailIntents
import intrinsics.SuspendSignal
import lambdas.SuspendBlock
import results.ResultUtils
import scope.CoroutineScopeData

class RefreshCoroutine(val source: DataSource, completion: ContinuationCallback<*>?) : SuspendBlock(2, completion), SuspendFunction2<CoroutineScopeData, ContinuationCallback<*>, Any?> {
    var label = 0

    /**
     * Each call builds a fresh instance with label 0; only source carries over, and value is
     * ignored.
     */
    override fun create(value: Any?, completion: ContinuationCallback<*>): ContinuationCallback<*> {
        return RefreshCoroutine(source, completion)
    }

    override fun invoke(scope: CoroutineScopeData, completion: ContinuationCallback<*>): Any? {
        return (create(scope, completion) as RefreshCoroutine).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendSignal.COROUTINE_SUSPENDED
        // label 0: start collecting; label 1: resumed after the collection finished
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)
                val data = BillingClientProvider.provide(ContextHolder.applicationContext()).data
                val flow = EmailIntents.asFlow(IndexedFlow(data, 23))
                val action = FetchCoroutine(source, null)
                // Set before collect so a later resume enters branch 1 instead of restarting.
                label = 1
                val collected = EmailIntents.collect(flow, action, this)
                // A non-suspended result falls through to return UnitValue directly.
                if (collected == suspended){
                    return suspended
                }
            }
            1 -> ResultUtils.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return UnitValue.INSTANCE
    }
}
