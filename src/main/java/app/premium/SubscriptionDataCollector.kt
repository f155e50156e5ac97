/*
 * Runs as a coroutine launched from PremiumViewModel's init: it reads the data store for y_2.t(),
 * passes its data flow through two k_2 transforms and d0_2.D, then collects the result with an
 * ImageFlowCollector bound to the view model. The step field lets a resumed call continue after
 * the collection instead of restarting it.
 */
package app.premium

import bi.d0_2
import com.facebook.internal.y_2
import datastore.DataStoreProvider
import oj.e_2
import qj.i_2
import xj.n_2
import flow.indexed.k_2

internal class SubscriptionDataCollector(
    private val viewModel: PremiumViewModel,
    continuation: e_2? = null
) : i_2(
    2,
    continuation
), n_2 {
    private var step = 0
    /**
     * Makes a fresh instance tied to the same view model, so each invoke call runs from step 0.
     */
    override fun create(value: Any?, completion: e_2): e_2 {
        return SubscriptionDataCollector(this.viewModel, completion)
    }

    override fun invoke(
        scope: Any?,
        completion: Any?
    ): Any? {
        return (create(scope, completion as e_2) as SubscriptionDataCollector).invokeSuspend(kj.y_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = pj.a_2.COROUTINE_SUSPENDED
        if (step != 0) {
            if (step != 1) {
                // Only steps 0 and 1 exist; any other value means the body was resumed without
                // being started.
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            u9.k_2.F(result)
        } else {
            u9.k_2.F(result)
            val data = DataStoreProvider.getDataStore(y_2.t())
                .data

            val mapped = k_2(data, 24)
            val plans = d0_2.D(k_2(mapped, 25))
            val collector = ImageFlowCollector(viewModel, null)
            // Set before collecting so that a resume after suspension takes the step-1 branch
            // instead of re-reading the data store.
            step = 1
            if (d0_2.w(plans, collector, this) == suspended) {
                return suspended
            }
        }
        return kj.y_2.a
    }
}
